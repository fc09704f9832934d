/*
 * Stand-in for com.google.android.gms.games.Games (Google Play services, not served here): keeps
 * achievements, events, scores and quests in memory and logs each change. Members:
 * c = API, b = SCOPE_GAMES, a(GoogleApiClient, View) = setViewForPopups, c(GoogleApiClient) =
 * signOut, g = Achievements, i = Events, j = Leaderboards, q = Quests, s = Snapshots.
 * The nested classes keep the real interface names; their members:
 * Achievements: a(client, id, n) = increment, a(client, id) = unlock, a(client) = getAchievementsIntent;
 * Events: a(client, id, n) = increment;
 * Leaderboards: a(client, id) = getLeaderboardIntent, a(client, id, score) = submitScore;
 * Quests: a(client, selectors, sortOrder, forceReload) = load, a(client, selectors) = getQuestsIntent;
 * Snapshots: a(client, title, allowAdd, allowDelete, max) = getSelectSnapshotIntent.
 * Quests.held is a test hook of this stand-in only (the real class has none): the quests that a
 * load answers with, none unless a test adds some.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.p;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class c {
    private static final String TAG = "Games";

    public static final Api c = new Api("Games.API");
    public static final Scope b = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements g = new Achievements();
    public static final Events i = new Events();
    public static final Leaderboards j = new Leaderboards();
    public static final Quests q = new Quests();
    public static final Snapshots s = new Snapshots();

    private c() {
    }

    public static void a(p client, View view) {
        Log.i(TAG, "Popups are shown over " + view);
    }

    public static void c(p client) {
        Log.i(TAG, "Signed out");
    }

    public static final class Achievements {
        private final Map<String, Integer> steps = new HashMap<>();
        private final Set<String> unlocked = new HashSet<>();

        /**
         * Sums without limit; the real increment unlocks at the step total and then ignores
         * further increments.
         */
        public synchronized void a(p client, String id, int n) {
            final Integer current = steps.get(id);
            final int total = (current == null ? 0 : current) + n;
            steps.put(id, total);
            Log.i(TAG, "Achievement " + id + " incremented by " + n + " to " + total);
        }

        public synchronized void a(p client, String id) {
            unlocked.add(id);
            Log.i(TAG, "Achievement " + id + " unlocked");
        }

        public Intent a(p client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Events {
        private final Map<String, Integer> counts = new HashMap<>();

        public synchronized void a(p client, String id, int n) {
            final Integer current = counts.get(id);
            final int total = (current == null ? 0 : current) + n;
            counts.put(id, total);
            Log.i(TAG, "Event " + id + " incremented by " + n + " to " + total);
        }
    }

    public static final class Leaderboards {
        private final Map<String, Long> scores = new HashMap<>();

        public Intent a(p client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboard_id", leaderboardId);
        }

        public synchronized void a(p client, String leaderboardId, long score) {
            scores.put(leaderboardId, score);
            Log.i(TAG, "Score " + score + " submitted to leaderboard " + leaderboardId);
        }
    }

    public static final class Quests {
        /** The quests a load answers with (a test hook, see above). */
        public final List<Quest> held = new ArrayList<>();

        /**
         * Ignores selectors, sort order and reload flag, always answering success with every held
         * quest; the real load filters by selector.
         */
        public synchronized PendingResult a(p client, int[] selectors, int sortOrder, boolean forceReload) {
            final List<Quest> quests = new ArrayList<>(held);
            Log.i(TAG, "Loaded " + quests.size() + " quests");
            return new PendingResult(new f() {
                @Override
                public Status b() {
                    return new Status(0);
                }

                @Override
                public Iterable<Quest> c() {
                    return quests;
                }

                @Override
                public void a() {
                    // the list is a copy: nothing to release
                }
            });
        }

        public Intent a(p client, int[] selectors) {
            return new Intent("com.google.android.gms.games.SHOW_QUESTS")
                    .putExtra("quest_selectors", selectors);
        }
    }

    public static final class Snapshots {
        /**
         * Drops allowAdd, allowDelete and maxSnapshots, which the real intent carries.
         */
        public Intent a(p client, String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {
            return new Intent("com.google.android.gms.games.SELECT_SNAPSHOT")
                    .putExtra("title", title);
        }
    }
}
