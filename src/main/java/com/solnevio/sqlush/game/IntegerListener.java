/*
 * Callback that receives one Integer, as used by Playback.loadQuestCount.
 */
package com.solnevio.sqlush.game;

public interface IntegerListener {
    void onValue(Integer value);
}
