/*
 * Sends analytics hits through the client for each tracking call, using fixed strings plus
 * per-call data such as a status name, a deck id or an event count. Event and share builders are
 * created fresh for each call and first seeded with the deck, card and help entries read from
 * contentSource, so those hits carry the current content context. fillParams walks the entries,
 * and the collector classes forward each match to their own builder type. trackTask skips this
 * seeding entirely. flush asks the GoogleAnalytics singleton to dispatch hits held locally.
 */
package com.solnevio.sqlush.analytics;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.b.j;
import com.google.android.gms.b.k;
import com.google.android.gms.b.l;
import com.google.android.gms.b.o;
import com.solnevio.sqlush.game.GameEventType;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.comparison.ComparisonStatus;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.UrlParamsBuilder;
import com.solnevio.sqlush.util.assertion.Assertions;

public class GmsEventTracker extends Tracker {
    private static final String logTag = GmsEventTracker.class.getName();
    final o client;
    final Context context;
    final UrlParamsBuilder contentSource;

    public GmsEventTracker(o client, Context context, UrlParamsBuilder builder) {
        this.client = client;
        this.context = context;
        this.contentSource = builder;
    }

    // Passes the deck, card and help parameters to the visitor under the indices 1 to 3.
    private static void fillParams(UrlParamsBuilder b, ParamVisitor v) {
        for (Pair<String, String> p : (Iterable<Pair<String, String>>) b.toPairs()) {
            // Keys other than the three names leave id at -1, so the id > 0 test drops them. Each
            // matching pair, including a repeated key, is passed on.
            int id = -1;
            if (p.first.compareTo("deck") == 0) {
                id = 1;
            } else if (p.first.compareTo("card") == 0) {
                id = 2;
            } else if (p.first.compareTo("help") == 0) {
                id = 3;
            }
            if (id > 0) {
                v.accept(id, p.second);
            }
        }
    }

    /**
     * Returns a new builder that already holds the content parameters; each caller then adds its
     * event fields and sends it.
     */
    private com.google.android.gms.b.g newEventBuilder() {
        com.google.android.gms.b.g b = new com.google.android.gms.b.g();
        fillParams(contentSource, new EventParamCollector(this, b));
        return b;
    }

    private k newShareBuilder() {
        k b = new k();
        fillParams(contentSource, new ShareParamCollector(this, b));
        return b;
    }

    @Override
    public void trackShare() {
        k b = newShareBuilder();
        b.a("Share");
        b.b("Share");
        client.a(b.a());
    }

    @Override
    public void trackValidation(ComparisonStatus status) {
        com.google.android.gms.b.g b = newEventBuilder();
        b.a("model_change");
        b.b("validation");
        b.c(status.name());
        b.a(1L);
        client.a(b.a());
    }

    @Override
    public void trackDeckCompleted(Deckable deck, int position, int total) {
        // The position must lie in 1..total, for example 2 of 5. Values such as 0/5 or 6/5
        // fail the assertion.
        Assertions.assertTrue(position >= 1 && total >= 1 && position <= total);
        com.google.android.gms.b.g b = newEventBuilder();
        b.a("model_change");
        b.b("deck_completed");
        b.c(StringUtils.format("Deck #%d Completed (%d/%d)", deck.getId(), position, total));
        b.a(deck.getId());
        client.a(b.a());
    }

    @Override
    public void trackEvent(GameEventType eventType, int count) {
        com.google.android.gms.b.g b = newEventBuilder();
        b.a("game");
        b.b("event_fired");
        b.c(StringUtils.format("Event #%s fired", eventType));
        b.a(count);
        client.a(b.a());
    }

    @Override
    public void trackScreen(String name) {
        // A blank name is rejected before anything is sent, so neither the name nor the parameter
        // hit reaches the client.
        if (StringUtils.isBlank(name)) {
            throw new IllegalArgumentException();
        }
        client.a(name);

        // A second hit is then sent, built with the same content parameters as the other hits.
        j b = new j();
        fillParams(contentSource, new TaskParamCollector(this, b));
        client.a(b.a());
    }

    @Override
    public void trackTask(String category, long duration) {
        // Task timings are sent without the content parameters that the other hits carry.
        l b = new l();
        b.b("task");
        b.a(category);
        b.a(duration);
        client.a(b.a());
    }

    @Override
    public void flush() {
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(context).dispatchLocalHits();
    }

    @Override
    public void trackFeedback() {
        k b = newShareBuilder();
        b.a("Feedback");
        b.b("ProvideFeedback");
        client.a(b.a());
    }

    @Override
    public void trackRate() {
        k b = newShareBuilder();
        b.a("GooglePlay");
        b.b("Rate");
        client.a(b.a());
    }
}
