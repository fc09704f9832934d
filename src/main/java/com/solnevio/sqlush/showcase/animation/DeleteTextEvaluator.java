package com.solnevio.sqlush.showcase.animation;

import com.nineoldandroids.animation.TypeEvaluator;

// Removes the part of the start text beyond the end text as the fraction grows.
final class DeleteTextEvaluator implements TypeEvaluator<String> {

    @Override
    public String evaluate(float fraction, String startValue, String endValue) {
        // Requires the end text to be a prefix of the start text, no longer than it.
        String tail = startValue.substring(endValue.length());
        // Example: start "abcdef", end "ab", fraction 0.5 gives "abcd".
        return endValue + tail.substring(0, tail.length() - (int)(tail.length() * fraction));
    }
}
