/*
 * Builds the navigation drawer's list and keeps its items' enabled state, tint and quest count in
 * step with course progress and the game session's connection. onCreateView must run first because
 * it creates the ListView and picks up any saved scroll state. onActivityCreated then builds the
 * items and adapter, restores that state, registers a connection listener and calls
 * onProgressLoaded(null). onProgressLoaded is the common refresh path: it stores the course
 * sections, enables Start only when an unfinished section exists, updates the Games and Quests
 * items and redraws the adapter.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnevio.sqlush.game.Playback;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.model.DeckStatus;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.util.FeedbackController;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.List;

/**
 * App's main menu drawer.
 */
public class DrawerMenuFragment extends BaseFragment {

    /*package*/ static final String className = DrawerMenuFragment.class.getName();
    /**
     * Bundle key under which the ListView's own saved state is stored and read back.
     */
    private static final String LIST_SAVE_STATE = "ListState";

    /**
     * Read in onCreateView and applied only in onActivityCreated, after the adapter is attached.
     */
    private Parcelable listState;
    /*package*/ FeedbackController feedbackController;
    /*package*/ List menuItems;
    /*package*/ DrawerMenuAdapter drawerAdapter;
    /*package*/ IdentifiableList sections;
    private ListView drawerList;

    final View getMenuView() {
        return drawerList;
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser, so the user picks the sharing target each time.
     */
    final Intent createShareIntent() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_app_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_body));
        sendIntent.setType("text/plain");
        return Intent.createChooser(sendIntent, getResources().getText(R.string.share_app_send_to));
    }

    /**
     * Returns the first section, in iteration order, that is InProgress or NotStarted; e.g. if the
     * first section has another status and the second is NotStarted, the second is returned.
     * Returns null when sections is null or nothing matches.
     */
    final Progress findCurrentProgress() {
        if(sections == null) return null;
        for(Object thisObj: sections) {
            Progress section = (Progress)thisObj;
            DeckStatus status = section.getStatus();
            if (status == DeckStatus.InProgress || status == DeckStatus.NotStarted) {
                return section;
            }
        }
        return null;
    }

    /**
     * With no session or no connection, the item is enabled and untinted; once connected it gets
     * the green tint and is disabled.
     */
    private void updateGamesHeader() {
        Playback game = getGameSession();
        DrawerMenuItem item = findMenuItem(R.id.drawer_menu_gamesheader_id);
        if(game == null || !game.isConnected()) {
            item.setEnabled(true);
            item.clearTint();
        } else {
            item.setTint(getResources().getColor(R.color.google_play_green));
            item.setEnabled(false);
        }
    }

    /**
     * Without a connected session the count is set to -1; otherwise the count is loaded
     * asynchronously and the callback receives the item to update.
     */
    private void updateQuestsHeader() {
        DrawerMenuItem questsItem = findMenuItem(R.id.drawer_menu_quests_id);
        Playback game = getGameSession();

        if(game == null || !game.isConnected()) {
            questsItem.setCount(-1);
        } else {
            game.loadQuestCount(new DrawerItemCallback(this, questsItem));
        }
    }

    /**
     * Linear scan returning the first item with a matching id, or null when none matches.
     */
    private DrawerMenuItem findMenuItem(int id) {
        for(Object mItem: menuItems) {
            if(id == ((DrawerMenuItem)mItem).getId()) return (DrawerMenuItem)mItem;
        }
        return null;
    }

    private void setStartEnabled(boolean isEnabled) {
        findMenuItem(R.id.drawer_menu_start_id).setEnabled(isEnabled);
    }

    @Override
    public void refresh() {
        // Start stays disabled until onProgressLoaded finds a current section again.
        setStartEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.drawer_menu, container, false);
        drawerList = (ListView)fragView.findViewById(R.id.listDrawer);
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable(LIST_SAVE_STATE);
        }
        return fragView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with RESULT_OK reloads the quest count; other results are ignored.
        if(requestCode == 4 && resultCode == Activity.RESULT_OK)
            updateQuestsHeader();
    }

    /**
     * Called when the session data is loaded.
     */
    public void onProgressLoaded(SessionState sessionState) {
        // A null state keeps the sections already held, so the first call from onActivityCreated
        // leaves Start disabled.
        if (sessionState != null) {
            sections = sessionState.getCourse();
        }
        setStartEnabled(findCurrentProgress() != null);
        updateQuestsHeader();
        updateGamesHeader();
        // Redraw after every item change so the list shows the new states.
        drawerAdapter.refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        menuItems = new MenuLoader().buildMenuItems(getActivity());

        // the practice menu item starts disabled
        findMenuItem(R.id.drawer_menu_practice_id).setEnabled(false);

        drawerAdapter = new DrawerMenuAdapter(getActivity(), menuItems);

        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        // Restored after the adapter is set, so the list has items to position.
        if (listState != null) {
            drawerList.onRestoreInstanceState(listState);
        }

        feedbackController = new FeedbackController(getActivity());
        // The game session must already exist here, since the listener is added to it directly.
        Assertions.assertNotNull(getGameSession());
        getGameSession().addListener(new GamesConnectionCallback(this));

        onProgressLoaded(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // drawerList is null if the view was never created.
        if (drawerList != null) {
            outState.putParcelable(LIST_SAVE_STATE, drawerList.onSaveInstanceState());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on onActivityCreated having created feedbackController.
        feedbackController.hide();
    }

}
