package com.solnevio.sqlush.tracking;

enum TrackerState {
    /**
     * Only the first state allows attaching a listener; it moves forward once attached and again
     * after the first layout pass.
     */
    EventNotCaptured, // Layout listener not attached yet
    EventCapturedButNotCalledYet, // Layout listener attached, no layout pass yet
    CallMade // At least one layout pass has happened
}
