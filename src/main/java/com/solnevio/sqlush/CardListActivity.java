/*
 * Lists the cards of a deck. createIntent packs the deck and starting card into navigation
 * arguments. Each title update, once a session exists, sets a fresh CardListAdapter on the list
 * and a CardItemClickListener for taps.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.widget.ListView;

import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;

public class CardListActivity extends BaseCardActivity {
  public static Intent createIntent(LaunchContext launchContext, Deck deck, SqlQuestion nextCard) {
    // Returns null when either the deck or the card is missing, so no intent is built.
    if (deck == null || nextCard == null) return null;
    NavArgs navArgs = new NavArgs().setCard(nextCard).setDeck(deck);

    return navArgs.buildIntent(launchContext, CardListActivity.class);
  }

  public CardListActivity() {
    super(R.layout.activity_card_index, R.menu.card_index, "card-list");
  }

  @Override
  protected void updateTitles() {
    super.updateTitles();
    // Before a session exists the list is left without an adapter.
    if (session == null) return;
    ListView list = (ListView) findViewById(R.id.listView_cardIndex);
    CardListAdapter adapter = new CardListAdapter(this);
    list.setAdapter(adapter);

    list.setOnItemClickListener(new CardItemClickListener(this));
  }
}
