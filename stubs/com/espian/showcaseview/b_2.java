/*
 * Stand-in for com.espian.showcaseview.ShowcaseView (espian ShowcaseView library, not served here):
 * an overlay that adds itself over the host activity's window, with a title, a detail text and a
 * button at the bottom, a highlight ring at a point and a gesture marker. Members:
 * b_2(Activity, ConfigOptions) = the constructor, a(OnClickListener) = overrideButtonClick,
 * setButtonVisibility, setButtonText, a(String, String) = setText(title, detail), a() / b() = let
 * touches outside the button through to the screen (the user may skip ahead) / keep them,
 * setTarget, a(Point, boolean) = setShowcasePosition(point, animate), setMarginBottom,
 * a(Point, Point, AnimationEndListener) = animateGesture.
 */
package com.espian.showcaseview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.espian.showcaseview.b.e;

public class b_2 extends RelativeLayout {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout panel;
    private final TextView title;
    private final TextView detail;
    private final Button button;
    private Point highlight;
    private Point marker;
    private boolean keepTouches;

    public b_2(Activity host, a_2 options) {
        super(host);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;

        panel = new LinearLayout(host);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xCC000000);
        final int padding = Math.round(16 * density);
        panel.setPadding(padding, padding, padding, padding);
        title = new TextView(host);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        detail = new TextView(host);
        detail.setTextColor(Color.WHITE);
        button = new Button(host);
        button.setVisibility(GONE);
        panel.addView(title);
        panel.addView(detail);
        panel.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(panel, params);
        a(null, null);

        ((ViewGroup) host.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void a(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setButtonVisibility(boolean visible) {
        button.setVisibility(visible ? VISIBLE : GONE);
        updatePanel();
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void a(String titleText, String detailText) {
        title.setText(titleText);
        title.setVisibility(TextUtils.isEmpty(titleText) ? GONE : VISIBLE);
        detail.setText(detailText);
        detail.setVisibility(TextUtils.isEmpty(detailText) ? GONE : VISIBLE);
        updatePanel();
    }

    // The panel shows only when it has something to show.
    private void updatePanel() {
        final boolean empty = title.getVisibility() == GONE && detail.getVisibility() == GONE
                && button.getVisibility() == GONE;
        panel.setVisibility(empty ? GONE : VISIBLE);
    }

    public void a() {
        keepTouches = false;
    }

    public void b() {
        keepTouches = true;
    }

    public void setTarget(g target) {
        highlight = target == null ? null : target.a(this);
        invalidate();
    }

    /**
     * Moves the highlight to the point, in this view's coordinates; null highlights nothing.
     */
    public void a(Point point, boolean animate) {
        if (animate && highlight != null && point != null) {
            move(highlight, point, false, null);
        } else {
            highlight = point;
            invalidate();
        }
    }

    public void setMarginBottom(int px) {
        final LayoutParams params = (LayoutParams) panel.getLayoutParams();
        if (params.bottomMargin != px) {
            params.bottomMargin = px;
            panel.setLayoutParams(params);
        }
    }

    /**
     * Shows a marker moving from one point to the other, then calls the listener.
     */
    public void a(Point from, Point to, e listener) {
        move(from, to, true, listener);
    }

    private void move(final Point from, final Point to, final boolean isMarker, final e listener) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(isMarker ? 800 : 300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float f = animation.getAnimatedFraction();
                final Point point = new Point(from.x + Math.round((to.x - from.x) * f),
                        from.y + Math.round((to.y - from.y) * f));
                if (isMarker)
                    marker = point;
                else
                    highlight = point;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isMarker)
                    marker = null;
                invalidate();
                if (listener != null)
                    listener.a();
            }
        });
        animator.start();
    }

    /**
     * This stub draws only a tinted ring over an otherwise clear overlay, while ShowcaseView dims
     * the screen around a clear cut-out at the target.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlight != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x40FF9800);
            canvas.drawCircle(highlight.x, highlight.y, 36 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            paint.setColor(0xFFFF9800);
            canvas.drawCircle(highlight.x, highlight.y, 36 * density, paint);
        }
        // This stub draws a plain dot as the gesture marker, while ShowcaseView moves a hand
        // image.
        if (marker != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xCCFFEB3B);
            canvas.drawCircle(marker.x, marker.y, 12 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return keepTouches;
    }
}
