/*
 * Horizontal anchoring choices for a pointing target; both use the vertical middle.
 */
package com.solnevio.sqlush.showcase;

public enum Alignment {
    MiddleCenter, LeftCenter
}
