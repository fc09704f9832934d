package com.solnevio.sqlush.util;

import android.util.Pair;

import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects URL parameters as a string map; a blank value means the key is removed.
 */
public class UrlParamsBuilder {

    private final HashMap<String, String> params = new HashMap<String, String>();

    /**
     * At most one listener, notified only when a parameter actually changes.
     */
    private ParamsListener handler;

    /**
     * Notifies the handler for any change in the params
     */
    private void notifyHandler() {

        if (this.handler != null) {
            this.handler.onParamsChanged(this);
        }
    }

    public UrlParamsBuilder withCard(Question card) {
        // A null card or deck removes the key instead of writing a value.
        return putLong("card", card == null ? null : card.getId());
    }

    public UrlParamsBuilder withDeck(Deckable deck) {
        return putLong("deck", deck == null ? null : deck.getId());
    }

    public UrlParamsBuilder withHelpArticle(String tagId) {
        return this.putParam("help", tagId);
    }

    public UrlParamsBuilder putInt(String key, int value) {
        // StringUtils.format uses the US locale, so digits are always ASCII.
        return this.putParam(key, StringUtils.format("%d", value));
    }

    public UrlParamsBuilder putBool(String key, Boolean value) {
        if (value == null) this.putParam(key, null);
        else this.putParam(key, value ? "true" : "false");
        return this;
    }

    public UrlParamsBuilder putLong(String key, Long value) {

        if (value == null) this.putParam(key, null);
        else this.putParam(key, StringUtils.format("%d", value));
        return this;
    }

    /**
     * Puts the parameter into the set. 
     * Important note: this method does not allow a blank key but allows a blank value. Putting a blank value will trigger removing the key
     * @param key the parameter name, must not be blank
     * @param value permitted to be null
     * @return this builder
     */
    public UrlParamsBuilder putParam(String key, String value) {

        if (StringUtils.isBlank(key))
            throw new IllegalArgumentException();

        // Removing a key that is absent fires no notification.
        if (StringUtils.isBlank(value)) {
            if (this.params.containsKey(key)) {
                this.params.remove(key);
                this.notifyHandler();
            }
        }
        else {
            final String current = this.params.get(key);
            // Writing the same value again is a no-op and fires no notification.
            if (current == null || !value.equals(current)) {
                this.params.put(key, value);
                this.notifyHandler();
            }
        }
        return this;
    }

    public Iterable toPairs() {

        final ArrayList<Pair> pairs = new ArrayList<Pair>();
        // HashMap gives no ordering, so pair order is not stable across builds.
        for (String key : this.params.keySet()) {

            final String val = this.params.get(key);
            final Pair pair = new Pair(key, val);
            pairs.add(pair);
            // Values are never blank here because putParam removes keys instead of storing blanks.
            Assertions.assertTrue(StringUtils.isNotBlank(val));
        }
        return pairs;
    }

    /**
     * Sets the handler
     */
    public void setHandler(ParamsListener handler) {
        // A second handler is rejected rather than replacing the first.
        if (this.handler != null) {
            throw new IllegalStateException("Support only 1 handler");
        }
        this.handler = handler;
    }

    public UrlParamsBuilder withDbName(String name) {
        return this.putParam("db-name", name);
    }
}
