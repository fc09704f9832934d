/*
 * Maps each GameEventType to its achievement ids and to a single event id, both kept in untyped
 * HashMaps keyed by the enum value.
 */
package com.solnevio.sqlush.game;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Per event type: a list of distinct positive achievement ids and a positive event id.
 */
public class EventRegistry {
    private final HashMap idsByType = new HashMap();
    private final HashMap eventIdsByType = new HashMap();

    public int getEventId(GameEventType type) {
        Integer result = (Integer) eventIdsByType.get(type);
        // Types with no event id yet report 0.
        return result == null ? 0 : result;
    }

    public void addId(int id, GameEventType eventType) {
        if (id <= 0) {
            throw new IllegalArgumentException();
        }
        ArrayList existing;
        if (!idsByType.containsKey(eventType)) {
            existing = new ArrayList();
            idsByType.put(eventType, existing);
        } else {
            existing = (ArrayList) idsByType.get(eventType);
        }
        // Duplicates are skipped: calling addId(5, t) twice leaves the list for t as [5].
        if (!existing.contains(id)) {
            existing.add(id);
        }
    }

    public void setEventId(GameEventType eventType, int eventId) {
        if (eventId <= 0) {
            throw new IllegalArgumentException();
        }
        // A later call replaces the event id stored for that type.
        eventIdsByType.put(eventType, eventId);
    }

    public Iterable<Integer> getIds(GameEventType eventType) {
        ArrayList existing = (ArrayList) idsByType.get(eventType);
        if (existing == null) {
            // An unknown type gets a new empty list that is not stored, while a known type returns
            // the stored list itself.
            existing = new ArrayList();
        }
        return existing;
    }
}
