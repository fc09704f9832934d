package com.solnevio.sqlush.showcase.animation;

import com.b.a.an;

// Shows the leading part of the end text in proportion to the fraction.
final class ShrinkTextEvaluator implements an<String> {

    @Override
    public String a(float fraction, String startValue, String endValue) {
        // Example: "SELECT" at fraction 0.5 gives "SEL".
        return endValue.substring(0, (int) (endValue.length() * fraction));
    }
}
