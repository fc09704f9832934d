/*
 * Collects game event counts and achievements to be recorded later, merging the counts per event
 * type and keeping each achievement once.
 */
package com.solnevio.sqlush.game;

import java.util.ArrayList;
import java.util.List;

public class PendingEvents {
    private final ArrayList achievements = new ArrayList();
    private final ArrayList eventCounts = new ArrayList();

    public List<Achievement> getAchievements() {
        // The internal lists are returned directly, so callers see later additions.
        return achievements;
    }

    public void addEvent(GameEventType eventType, int amount) {
        // Negative amounts throw, zero is ignored without creating an entry, and a repeated type
        // adds to its existing entry: adding 2 and then 3 for the same type gives one entry of 5.
        if (amount < 0) {
            throw new IllegalArgumentException();
        } else if (amount > 0) {
            EventCount add = null;
            for (Object o : eventCounts) {
                EventCount count = (EventCount)o;
                if (count.getType() == eventType) {
                    add = count;
                    break;
                }
            }
            if (add == null) {
                add = new EventCount(eventType);
                eventCounts.add(add);
            }
            add.add(amount);
        }
    }

    public void addAchievement(Achievement a) {
        boolean found = false;
        for (Object o : achievements) {
            if (a == o) {
                found = true;
                break;
            }
        }
        if (!found) {
            achievements.add(a);
        }
    }

    public List<EventCount> getEventCounts() {
        return eventCounts;
    }

    public boolean isEmpty() { return eventCounts.isEmpty() && achievements.isEmpty(); }
}
