package com.solnevio.sqlush.showcase.animation;

import com.nineoldandroids.animation.TypeEvaluator;

// Appends the part of the end text beyond the start text as the fraction grows.
final class TypeTextEvaluator implements TypeEvaluator<String> {

    @Override
    public String evaluate(float fraction, String startValue, String endValue) {
        // Requires the start text to be a prefix of the end text.
        String tail = endValue.substring(startValue.length());
        // Example: start "ab", end "abcdef", fraction 0.5 gives "abcd".
        return startValue + tail.substring(0, (int)(tail.length() * fraction));
    }
}
