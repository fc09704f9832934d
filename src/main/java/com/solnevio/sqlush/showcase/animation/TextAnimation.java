package com.solnevio.sqlush.showcase.animation;

import android.widget.TextView;

import com.espian.showcaseview.b.e;
import com.espian.showcaseview.b_2;
import com.espian.showcaseview.g;

/**
 * Sets a fixed text on a text view right away, with no timing, then calls the listener's a method.
 */
public class TextAnimation implements ShowcaseAnimation {

    private final TextView textView;
    private final String text;

    public TextAnimation(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void animate(b_2 showcaseView, g target, final e showcaseViewListener) {
        textView.setText(text);
        // A null listener is accepted here, unlike in TapAnimation, and simply skips the call.
        if (showcaseViewListener != null) {
            showcaseViewListener.a();
        }
    }
}
