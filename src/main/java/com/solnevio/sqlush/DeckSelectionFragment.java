/*
 * Shows the course's decks in a grid. setGameState stores the deck list and help articles from a
 * loaded state and calls updateGrid. updateGrid creates the DeckAdapter on first use and, on later
 * calls, only swaps its completion tracker. The grid's scroll state is saved into the instance
 * bundle, read back in onCreateView, and restored once the first adapter is set.
 */
package com.solnevio.sqlush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.ProgressTracker;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.assertion.Assertions;

public class DeckSelectionFragment extends BaseFragment {
  static final String TAG = DeckSelectionFragment.class.getName();
  private static final String KEY_STATE = "GridState";
  IdentifiableList deckList;

  final Handler handler = new Handler();

  private Parcelable gridState;
  private GridView deckGrid;
  private HelpArticleRefCollection helpRefs;

  private void updateGrid(ProgressTracker completionTracker) {
    FragmentActivity ctx = getActivity();
    // Returns without change until a deck list, the grid view and an attached activity all exist.
    if (deckList == null || deckGrid == null || ctx == null) return;

    if (deckGrid.getAdapter() == null) {
      LaunchContext launchContext = new LaunchContext(ctx);
      // No schema is given to the linker; help references come from the last game state.
      HtmlLinkifier linker = new HtmlLinkifier(launchContext, (Schema) null, helpRefs);
      DeckAdapter adapter = new DeckAdapter(this, ctx, deckList.getItems(), linker);
      adapter.setCompletionTracker(completionTracker);
      deckGrid.setAdapter(adapter);

      if (gridState != null) {
        // The saved scroll state is applied only once, right after the first adapter is set.
        deckGrid.onRestoreInstanceState(gridState);
      }
    } else {
      DeckAdapter adapter = (DeckAdapter) deckGrid.getAdapter();
      // Later updates assume the deck count has not changed; only the completion data is replaced.
      Assertions.assertEquals(deckList.size(), adapter.getCount());
      adapter.setCompletionTracker(completionTracker);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_deck_selection, container, false);
    deckGrid = (GridView) root.findViewById(R.id.gridView_deck);

    if (savedInstanceState != null) {
      gridState = savedInstanceState.getParcelable(KEY_STATE);
    }
    return root;
  }

  public void setGameState(SessionState gameState) {
    this.deckList = gameState.getCourse();
    this.helpRefs = gameState.getHelpArticles();
    updateGrid(gameState.getRef());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The click listener is set here, after onCreateView has assigned the grid.
    deckGrid.setOnItemClickListener(new DeckItemClickListener(this));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (deckGrid != null) {
      // Only saved once the grid view exists, so an unviewed fragment saves no grid state.
      outState.putParcelable(KEY_STATE, deckGrid.onSaveInstanceState());
    }
  }

}
