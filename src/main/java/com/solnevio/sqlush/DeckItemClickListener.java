/*
 * Opens the deck that a user taps in the deck selection list. The row id finds the deck and a
 * breadcrumb records the click. An unlocked deck starts the intent the fragment builds, while a
 * locked deck only shows a long toast.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solnevio.sqlush.model.DeckStatus;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

class DeckItemClickListener implements AdapterView.OnItemClickListener {
    final DeckSelectionFragment fragment;

    DeckItemClickListener(DeckSelectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * If createDeckIntent returns null, nothing is started and no message is shown.
     */
    private void openDeck(Progress deck, View v) {
        final Context context = v.getContext();

        if (deck.getStatus() != DeckStatus.Locked) {
            Intent intent = fragment.createDeckIntent(deck, fragment.deckList);

            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            Assertions.assertTrue(deck.getStatus() == DeckStatus.Locked);

            Toast toast = Toast.makeText(context, R.string.toast_deck_locked, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by row id, not position, so the adapter's ids must match what
        // findById expects.
        Progress deck = (Progress) fragment.deckList.findById(id);
        // The breadcrumb is left before openDeck runs, so the click is recorded even for a locked
        // deck.
        BaseFragment.getAppComponent().getBreadcrumbTracker().leaveBreadcrumb(DeckSelectionFragment.TAG, StringUtils.format("Click on deck %d", id));
        openDeck(deck, view);
    }
}
