/*
 * Animation kinds that TapAnimation checks; Tap is the only constant.
 */
package com.solnevio.sqlush.showcase.animation;

enum AnimationType {
    Tap
}
