/*
 * Collects the settings for one showcase step through chained setters. These cover the target, the
 * title, description and button text resource ids, the animation, and the single-shot, skip and
 * touch flags, which callers read back through getters. Text getters resolve ids through the
 * activity on each call, so a non-positive id yields null. Targets are PointingTarget objects
 * whose tracker comes from the registry, either for the activity's toolbar or for a given view.
 * handleMenuItem relies on the target's anchor to decide whether a menu item belongs to this step.
 */
package com.solnevio.sqlush.showcase;

import android.view.MenuItem;
import android.view.View;

import com.espian.showcaseview.g;
import com.solnevio.sqlush.BaseActivity;
import com.solnevio.sqlush.tracking.TrackerRegistry;
import com.solnevio.sqlush.tracking.ViewIdMatcher;
import com.solnevio.sqlush.tracking.ViewMatcher;
import com.solnevio.sqlush.showcase.animation.ShowcaseAnimation;

public class ShowcaseBuilder {

    private final BaseActivity context;
    private final TrackerRegistry locator;

    /**
     * Stays null until setTargetResId, setViewTarget or clearTarget is called.
     */
    private g target;
    private int buttonTextResId;
    private int titleResId;
    private int descriptionResId;
    private ShowcaseAnimation animation;
    private boolean singleShot;
    /**
     * Skip and touch start enabled, and only the disable methods change them, so once turned off
     * they stay off for this builder.
     */
    private boolean skipEnabled = true;
    private boolean touchEnabled = true;

    public ShowcaseBuilder(BaseActivity context, TrackerRegistry locator) {
        if (locator == null || context == null)  throw new IllegalArgumentException();
        this.context = context;
        this.locator = locator;
    }

   public String getDescription() {
       return resolveString(descriptionResId);
   }

    // Non-positive ids mean "no text".
    private String resolveString(int resId) {
        // Zero, the default for an id never set, also counts as no text, so a fresh builder
        // returns null from all three text getters.
        return resId > 0 ? context.getString(resId) : null;
    }

   public String getButtonText() {
       return resolveString(buttonTextResId);
   }

    public String getTitle() {
        return resolveString(titleResId);
    }

    public ShowcaseBuilder setButtonText(int buttonText) {
        this.buttonTextResId = buttonText;
        return this;
    }

    public ShowcaseAnimation getAnimation() {
        return animation;
    }

    public ShowcaseBuilder setAnimation(ShowcaseAnimation animation) {
        this.animation = animation;
        return this;
    }

    public ShowcaseBuilder setTitleAndDescription(int title, int description) {
        this.titleResId = title;
        this.descriptionResId = description;
        return this;
    }

    public boolean handleMenuItem(MenuItem item)  {
        // isInstance is false for a null target, so a builder without a target claims no menu
        // item, and non-pointing targets never match either.
        if (PointingTarget.class.isInstance(getTarget())) {
            return ((PointingTarget)getTarget()).getAnchor().matches(item);
        } else {
            return false;
        }
    }

    public void setTargetResId(int resId) {
        // Resource-id targets are looked up through the toolbar's tracker and point at the middle
        // of the matched view, suiting toolbar actions.
        target = new PointingTarget(new ViewIdMatcher(resId), locator.trackerFor(context.getToolbar()), Alignment.MiddleCenter);
    }

    public void setViewTarget(ViewMatcher anchor, View view) {
        // View targets use the tracker for the given view and point at the matched view's left
        // edge rather than its center.
        target = new PointingTarget(anchor, locator.trackerFor(view), Alignment.LeftCenter);
    }

    /**
     * -1 makes title and description resolve to null, since non-positive ids mean no text.
     */
    public ShowcaseBuilder clearText() {
        setTitleAndDescription(-1, -1);
        return this;
    }

    public ShowcaseBuilder setSingleShot () {
        this.singleShot = true;
        return this;
    }

    public boolean isSingleShot() {
        return singleShot;
    }

    public ShowcaseBuilder disableSkip() {
        skipEnabled = false;
        return this;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public void clearTarget() {
        target = g.a;
    }

    public ShowcaseBuilder disableTouch() {
        touchEnabled = false;
        return this;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public g getTarget() {
        return target;
    }
}
