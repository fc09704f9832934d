/*
 * Running total for one game event type. The count starts at 0 and only grows, since add rejects
 * negative amounts.
 */
package com.solnevio.sqlush.game;

public class EventCount {
    private final GameEventType type;
    private int count;

    public EventCount(GameEventType type) {
        this.type = type;
    }

    public GameEventType getType() {
        return type;
    }

    public void add(int n) {
        if (n < 0) {
            throw new IllegalArgumentException();
        }
        count += n;
    }

    public int getCount() {
        return count;
    }
}
