/*
 * Stand-in for com.google.android.gms.games.quest.Quest (Google Play services, not served here):
 * the element type of a loaded quest list; nothing reads its members.
 */
package com.google.android.gms.games.quest;

public interface Quest {
}
