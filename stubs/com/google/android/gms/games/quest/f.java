/*
 * Stand-in for Quests.LoadQuestsResult (Google Play services, not served here). Members:
 * b() = getStatus() (from Result), c() = getQuests(), a() = release().
 */
package com.google.android.gms.games.quest;

import com.google.android.gms.common.api.w;

public interface f extends w {
    Iterable<Quest> c();

    void a();
}
