package com.solnevio.sqlush.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;

/**
 * Carries navigation state (deck, card, tutorial flag, title) between screens; the same keys are
 * written by writeExtras and read by readExtras, so both must change together.
 */
public class NavArgs {

    private Deckable deck;
    private Question card;
    /**
     * Boxed so that "not set" stays distinct from false; a null flag writes no extra at all.
     */
    private Boolean tutorial;
    private String title;

    /**
     * Creates a NavArgs wrapper from an activity and applies the title to it when one is set
     */
    public static NavArgs fromActivity(Activity activity) {

        // A null intent or missing extras leave every field unset rather than failing.
        final NavArgs parsed = NavArgs.fromIntent(activity.getIntent());
        // A blank title is ignored so the activity keeps its current title.
        if (StringUtils.isNotBlank(parsed.getTitle())) {
            activity.setTitle(parsed.getTitle());
        }
        return parsed;
    }

    public static NavArgs fromIntent(Intent intent) {
        final NavArgs params = new NavArgs();
        if (intent != null) {
            params.readExtras(intent.getExtras());
        }
        return params;
    }

    public static NavArgs fromBundle(Bundle bundle) {
        final NavArgs params = new NavArgs();
        params.readExtras(bundle);
        return params;
    }

    /**
     * Writes the state into a given Writer
     * @param writer the writer that receives the serialization
     */
    private void writeExtras(final ExtrasWriter writer)
    {
        if (this.deck != null) {
            // Assumes the id is positive; readExtras drops ids of zero or below, so such a deck
            // would not survive the round trip.
            writer.putLong("DECK_ID", this.deck.getId());
        }

        if (this.card != null) {
            writer.putLong("CARD_ID", this.card.getId());
        }

        if (this.tutorial != null) {
            writer.putBoolean("TUTORIAL", this.tutorial);
        }

        if (StringUtils.isNotBlank(this.title)) {
            writer.putString("TITLE", this.title);
        }
    }

    private void readExtras(final Bundle extras)
    {
        if (extras != null) {

            // Zero is the "absent" default, so a stored id of 0 reads the same as no id.
            long deckId = extras.getLong("DECK_ID", 0);
            long cardId = extras.getLong("CARD_ID", 0);

            // make sure the id is greater than zero
            if (deckId > 0) {
                this.deck = new BasicDeck(deckId);
                // A card is only kept when its deck is also valid, so a card id without a deck id
                // is discarded.
                if (cardId > 0) {
                    this.card = new BasicQuestion(cardId);
                }
            }

            // containsKey keeps the flag null when absent instead of reading false.
            if (extras.containsKey("TUTORIAL")) {
                this.tutorial = extras.getBoolean("TUTORIAL");
            }

            if (extras.containsKey("TITLE")) {
                this.title = extras.getString("TITLE");
            }
        }
    }

    private String getTitle() {
        return this.title;
    }

    /**
     * Builds an Intent object based on the parameters that has been set before this operation
     * @param context the start up context
     * @param activity the activity class to launch
     * @return the intent that contains all the parameters needed to launch the next activity
     */
    public Intent buildIntent(LaunchContext context, Class activity)
    {
        // The launch context supplies the Android context the intent is created from.
        final Intent intent = new Intent(context.getContext(), activity);
        final ExtrasWriter writer = new IntentSink(intent);
        writeExtras(writer);
        return intent;
    }

    public Bundle toBundle()
    {
        final Bundle bundle = new Bundle();
        final ExtrasWriter writer = new BundleSink(bundle);
        writeExtras(writer);
        return bundle;
    }

    public NavArgs setCard(Question card) {
        this.card = card;
        return this;
    }

    public NavArgs setDeck(Deckable deck) {
        this.deck = deck;
        return this;
    }

    /**
     * Copies the tutorial flag from the intent of the given context, or clears it when absent
     */
    public NavArgs setTutorialFrom(LaunchContext context)
    {
        final Intent intent = context.getIntent();
        // Any missing intent, missing extras or missing key clears the flag rather than leaving a
        // previous value.
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("TUTORIAL")) {
            this.tutorial = null;
        }
        else {
            this.tutorial = intent.getExtras().getBoolean("TUTORIAL");
        }
        return this;
    }

    public NavArgs setTutorial(Boolean tuto) {
        this.tutorial = tuto;
        return this;
    }

    public NavArgs setTitle(String title) {
        this.title = title;
        return this;
    }

    public Deckable getDeck() {
        return this.deck;
    }

    public Question getCard() {
        return this.card;
    }

    public boolean isTutorial() {
        // An unset flag reads as false.
        return this.tutorial == null ? Boolean.FALSE : this.tutorial;
    }
}
