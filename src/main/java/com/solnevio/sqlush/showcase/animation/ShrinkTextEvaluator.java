package com.solnevio.sqlush.showcase.animation;

import com.nineoldandroids.animation.TypeEvaluator;

// Shows the leading part of the end text in proportion to the fraction.
final class ShrinkTextEvaluator implements TypeEvaluator<String> {

    @Override
    public String evaluate(float fraction, String startValue, String endValue) {
        // Example: "SELECT" at fraction 0.5 gives "SEL".
        return endValue.substring(0, (int) (endValue.length() * fraction));
    }
}
