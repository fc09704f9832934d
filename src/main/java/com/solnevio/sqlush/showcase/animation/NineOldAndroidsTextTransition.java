package com.solnevio.sqlush.showcase.animation;

import android.widget.TextView;

import com.espian.showcaseview.b.e;
import com.espian.showcaseview.b_2;
import com.espian.showcaseview.g;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Animates the text from its current value to the new one with NineOldAndroids; the end is
 * reported to the listener through TextTransitionListener.
 */
public class NineOldAndroidsTextTransition implements ShowcaseAnimation, ValueAnimator.AnimatorUpdateListener {

    private static final long DURATION_MILLIS = 1500;

    private final TextView textView;
    private final String text;
    /**
     * Set again on each animate call and read by TextTransitionListener when the animation ends.
     */
    e listener;

    public NineOldAndroidsTextTransition(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void animate(b_2 showcaseView, g target, e showcaseViewListener) {
        listener = showcaseViewListener;
        final String current = textView.getText().toString();
        // The evaluator follows the text shown when the animation starts, not when the transition
        // was built.
        final ValueAnimator animator = ValueAnimator.ofObject(createEvaluator(current), current, text);
        animator.setDuration(DURATION_MILLIS);
        animator.addUpdateListener(this);
        animator.addListener(new TextTransitionListener(this));
        animator.start();
    }

    // Types on when the new text extends the current one, deletes back when it is a prefix of it,
    // else writes the new text from its start.
    private TypeEvaluator<String> createEvaluator(String current) {
        // An equal or empty current text passes this first check, so it types on rather than
        // deleting.
        if (text.startsWith(current)) {
            return new TypeTextEvaluator();
        }
        if (current.startsWith(text)) {
            return new DeleteTextEvaluator();
        }
        return new ShrinkTextEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame replaces the whole text with the evaluator's value for that moment.
        textView.setText((String) animation.getAnimatedValue());
    }
}
