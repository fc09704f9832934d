/*
 * Lifecycle states of a showcase run, including waiting for a target location.
 */
package com.solnevio.sqlush.showcase;

public enum ShowcaseState {
    NotStarted, Play, WaitingForLocationToPlay, Stop
}
