package com.solnevio.sqlush.tracking;

/**
 * Recipient of any UI events gathered by a tracker
 *
 * Thanks to OnGlobalLayout listener, the listener can be invoked multiple times,
 * so it is up to the implementation to make use of this callback in sufficiently
 * safe manner
 *
 */
public interface TrackerListener {
    /**
     * This callback is invoked whenever the geometry of the view has been changed
     * 
     * @param tracker View tracker instance involved
     */
    void onChanged(ViewTracker tracker);
}
