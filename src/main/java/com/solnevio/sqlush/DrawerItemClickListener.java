/*
 * Handles taps on drawer items. Each tap first hides the feedback view, and items that need the
 * games service are then gated on its connection. With no connection and none in progress, the tap
 * starts sign-in; while connecting, it is logged and dropped. Other taps map the item id to an
 * intent or a direct action.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final DrawerMenuFragment fragment;

    DrawerItemClickListener(DrawerMenuFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Request codes 1 to 4 mark the games screens that are started for a result; zero means a
     * plain start.
     */
    private void handleItem(DrawerMenuItem menuItem){
        Intent intent = null;
        int requestCode = 0;

        switch (menuItem.getId()) {
            case R.id.drawer_menu_gamesheader_id:
                // Attaches the games session to the activity instead of opening a screen.
                fragment.getGameSession().attachToActivity(fragment.getActivity(), true);
                break;

            case R.id.drawer_menu_start_id:
                Progress activeProgress = fragment.findCurrentProgress();
                // With no current deck, nothing is started.
                if (activeProgress != null) {
                    intent = fragment.createDeckIntent(activeProgress, fragment.sections);
                }
                break;

            case R.id.drawer_menu_achievements_id:
                intent = fragment.getGameSession().getAchievementsIntent();
                requestCode = 1;
                break;

            case R.id.drawer_menu_savedgames_id:
                intent = fragment.getGameSession().getSnapshotsIntent();
                requestCode = 2;
                break;

            case R.id.drawer_menu_reference_id:
                intent = HelpIndexActivity.createIntent(fragment.getActivity());
                break;

            case R.id.drawer_menu_leaderboard_id:
                intent = fragment.getGameSession().getLeaderboardIntent();
                requestCode = 3;
                break;

            case R.id.drawer_menu_quests_id:
                intent = fragment.getGameSession().getQuestsIntent();
                requestCode = 4;
                break;

            case R.id.drawer_menu_feedback_id:
                // Shows the feedback view and records the event; no intent is started.
                fragment.feedbackController.show();
                BaseFragment.getAppComponent().getEventTracker().trackFeedback();
                break;

            case R.id.drawer_menu_rate_id:
                DebugUtils.openRatePage(fragment.getActivity());
                BaseFragment.getAppComponent().getEventTracker().trackRate();
                break;

            case R.id.drawer_menu_share_id:
                intent = fragment.createShareIntent();
                break;

            default:
                // Unknown ids are only logged, so a new menu entry does nothing until it has a
                // case here.
                Log.w(DrawerMenuFragment.className, String.format("Id %d is not handled", menuItem.getId()));
                break;
        }

        if (intent != null) {
            if (requestCode > 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        boolean gamesOnly = false;

        // The position indexes the fragment's menuItems, which must match the adapter's list
        // order.
        DrawerMenuItem menu = (DrawerMenuItem) fragment.menuItems.get(i);
        fragment.feedbackController.hide();
        // The adapter reports disabled items as not enabled, so the list should never deliver
        // their clicks here.
        Assertions.assertTrue(menu.isEnabled());
        switch (menu.getId()) {
            // These four open games screens and need a connected session.
            case R.id.drawer_menu_achievements_id:
            case R.id.drawer_menu_savedgames_id:
            case R.id.drawer_menu_leaderboard_id:
            case R.id.drawer_menu_quests_id:
                gamesOnly = true;
                break;
        }

        // don't react while connecting or if the user is not signed in yet
        if (gamesOnly && !fragment.getGameSession().isConnected() && !fragment.getGameSession().isConnecting()) {
            fragment.getGameSession().attachToActivity(fragment.getActivity(), true);
        } else if (gamesOnly && fragment.getGameSession().isConnecting()) {
            Log.w(DrawerMenuFragment.className, "Connection to Games - Do not process onItemClick");
        } else {
            // Non-games items, and games items with a connected session, are handled at once.
            handleItem(menu);
        }
    }
}
