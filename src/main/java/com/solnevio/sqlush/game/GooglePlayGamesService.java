/*
 * Routes game progress to Google Play Games: scores, events, achievements, quests, snapshot
 * selection and the screens that show them. The constructor builds one client, apiClient, and
 * registers GamesConnectionCallbacks and ConnectionFailedListener, which read currentView and
 * showOnConnect on this object and call the notify methods inherited from ListenerHub. attachView
 * starts a connection when none is open or pending. Until apiClient.d() holds, as isConnected
 * reports it, most methods return early or return null instead of an Intent, while loadQuestCount
 * throws. buildEventMap ties each GameEventType to an event label and to achievement labels, and
 * recordEvent feeds both.
 */
package com.solnevio.sqlush.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.util.StringTable;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

public class GooglePlayGamesService extends ListenerHub
{
   private static final String TAG = GooglePlayGamesService.class.getName();
   /**
    * Maps string resource ids to their text; the Games identifiers for events, achievements and
    * the leaderboard are read from it by id.
    */
   private final StringTable resources;
   private final Context context;
   /**
    * Fixed at construction; decides both whether the builder adds the drive entries and whether
    * getSnapshotsIntent works at all.
    */
   private final boolean useSnapshots;
   final com.google.android.gms.common.api.p apiClient;
   private final EventRegistry eventMap;
   /**
    * Read by GamesConnectionCallbacks when a connection completes; attachView sets it, and signOut
    * and disconnect set it to null.
    */
   View currentView;
   /**
    * Only attachView writes this, and only when it starts a new connection;
    * ConnectionFailedListener passes it on with a failure.
    */
   boolean showOnConnect;

   public GooglePlayGamesService(Context context, StringTable resources, boolean useSnapshots)
   {
      this.resources = resources;
      this.context = context;
      this.useSnapshots = useSnapshots;

      final com.google.android.gms.common.api.q builder = new com.google.android.gms.common.api.q(context);

      builder.a(com.google.android.gms.games.c.c);
      builder.a(com.google.android.gms.games.c.b);

      // Both callback objects hold a reference to this service and later read currentView and
      // showOnConnect from it.
      builder.a(new GamesConnectionCallbacks(this));
      builder.a(new ConnectionFailedListener(this));

      // The snapshot APIs are only registered when requested; getSnapshotsIntent relies on the same
      // flag.
      if (useSnapshots)
         builder.a(com.google.android.gms.drive.a_2.f).a(com.google.android.gms.drive.a_2.c);

      apiClient = builder.b();

      // Built once per service, so the mapping is fixed for the life of the object.
      eventMap = buildEventMap();
   }

   private String getResourceString(int id)
   {
      return resources.getLabel(id);
   }

   private void incrementEventAchievements(GameEventType gameEventType, int count)
   {
      if (!apiClient.d() || count <= 0)
         return;

      // Each achievement id linked to the event gets the same count: recordEvent(AnswerQuestion,
      // 3) passes 3 with the Answer40Questions label.
      for (int achievementId : eventMap.getIds(gameEventType))
      {
         // The resource text, not the resource id, is the identifier handed to the Games call.
         String achievementName = resources.getLabel(achievementId);
         com.google.android.gms.games.c.g.a(apiClient, achievementName, count);
      }
   }

   private static EventRegistry buildEventMap()
   {
      // Ten event types get an event label, but only six achievements are linked, so
      // AnswerQuestionIn1Try, AnswerQuestionIn3TriesOrLess, CompleteAssignment and
      // CompleteAssignment_Id63 send an event and raise no achievement through this map.
      final EventRegistry result = new EventRegistry();
      result.setEventId(GameEventType.AnswerQuestion, R.string.google_games_event_AnswerQuestion);
      result.setEventId(GameEventType.AnswerQuestionIn1Try, R.string.google_games_event_AnswerQuestionIn1Try);
      result.setEventId(GameEventType.AnswerQuestionIn3TriesOrLess, R.string.google_games_event_AnswerQuestionIn3TriesOrLess);
      result.setEventId(GameEventType.AnswerQuestionInLessThan1Minute, R.string.google_games_event_AnswerQuestionInLessThan1Minute);
      result.setEventId(GameEventType.AnswerAllQuestionsInAssignment, R.string.google_games_event_AnswerAllQuestionsInAssignment);
      result.setEventId(GameEventType.AnswerQuestionWith_ORDER_BY, R.string.google_games_event_AnswerQuestionWith_ORDER_BY);
      result.setEventId(GameEventType.AnswerQuestionWith_GROUP_BY, R.string.google_games_event_AnswerQuestionWith_GROUP_BY);
      result.setEventId(GameEventType.AnswerQuestionWith_LIKE,  R.string.google_games_event_AnswerQuestionWith_LIKE_BY);
      result.setEventId(GameEventType.CompleteAssignment, R.string.google_games_event_CompleteAssignment);
      result.setEventId(GameEventType.CompleteAssignment_Id63,  R.string.google_games_event_CompleteAssignment_63);

      result.addId(R.string.google_games_achievement_AnswerAllQuestionsIn4Assignments, GameEventType.AnswerAllQuestionsInAssignment);
      result.addId(R.string.google_games_achievement_Answer10QuestionsIn1MinuteEach, GameEventType.AnswerQuestionInLessThan1Minute);
      result.addId(R.string.google_games_achievement_Answer40Questions, GameEventType.AnswerQuestion);
      result.addId(R.string.google_games_achievement_Answer10QuestionsWith_ORDERBY, GameEventType.AnswerQuestionWith_ORDER_BY);
      result.addId(R.string.google_games_achievement_Answer8QuestionsWith_LIKE, GameEventType.AnswerQuestionWith_LIKE);
      result.addId(R.string.google_games_achievement_Answer8QuestionsWith_GROUP_BY, GameEventType.AnswerQuestionWith_GROUP_BY);

      return result;
   }

   @Override
   public Intent getLeaderboardIntent()
   {
      // Returns null while not connected, so callers must handle a null Intent before starting it.
      return apiClient.d() ?
         com.google.android.gms.games.c.j.a(apiClient, getResourceString(R.string.google_games_leaderboard_id)) :
         null;
   }

   @Override
   public void submitScore(long milliseconds)
   {
      // Negative times fail the assertion; a time of exactly 0 passes it but is never submitted,
      // because of the check below.
      Assertions.assertTrue(milliseconds >= 0);

      if (!apiClient.d() || milliseconds <= 0)
         return;

      com.google.android.gms.games.c.j.a(apiClient,
         resources.getLabel(R.string.google_games_leaderboard_id), milliseconds);
   }

   @Override
   public void attachView(View view, boolean showOnConnect)
   {
      // Stored before the state check so that a pending connection can still attach the view when
      // GamesConnectionCallbacks runs.
      currentView = view;

      // Connected: the view goes to c.a now. Connecting: nothing more, since the connect callback
      // uses currentView. Neither: listeners get notifyDisconnected, the flag is kept and
      // apiClient.b() is called.
      if (isConnecting() || isConnected())
      {
         if (isConnected())
            com.google.android.gms.games.c.a(apiClient, view);
      }
      else
      {
         notifyDisconnected();
         // Stored before apiClient.b() so that ConnectionFailedListener reports the flag of this
         // call; a call made while connecting or connected leaves the older flag in place.
         this.showOnConnect = showOnConnect;

         apiClient.b();
      }
   }

   @Override
   public void recordEvent(GameEventType gameEventType, int count)
   {
      // A negative count throws, while 0 returns quietly below, like any call made while
      // disconnected.
      if (count < 0)
         throw new IllegalArgumentException();

      if (!apiClient.d() || count <= 0)
         return;

      final int eventId = eventMap.getEventId(gameEventType);

      // A type with no event label is only logged; its linked achievements still receive the count
      // at the next step.
      if (eventId <= 0)
         Logger.warning(TAG, "EventType does not have a resource match");
      else
         com.google.android.gms.games.c.i.a(apiClient, resources.getLabel(eventId), count);

      incrementEventAchievements(gameEventType, count);
   }

   @Override
   public void recordAchievement(Achievement achievement)
   {
      if (!apiClient.d())
         return;

      // Zero means no mapping; only ThreeQuestionsIn1TryInARow has one, so every other Achievement
      // value is logged and then ignored.
      int achievementId = 0;

      switch (achievement)
      {
         case ThreeQuestionsIn1TryInARow:
            achievementId = R.string.google_games_achievement_ThreeQuestionsIn1TryInARow;
            break;
         default:
            Logger.warning(TAG, "Achievement does not have a resource match");
         break;
      }

      if (achievementId <= 0)
         return;

      com.google.android.gms.games.c.g.a(apiClient, getResourceString(achievementId));
   }

   @Override
   public void loadQuestCount(IntegerListener listener)
   {
      // Unlike the other methods, a disconnected client makes this throw rather than return, so
      // callers check isConnected first; a null listener throws too.
      if (listener == null || !apiClient.d())
         throw new IllegalArgumentException();

      final int[] modes = new int[] { 2, 3 };

      // the callback reports how many quests were loaded
      com.google.android.gms.games.c.q.a(apiClient, modes, 1, false)
         .a(new QuestsLoadCallback(this, listener));
   }

   @Override
   public boolean resetGameData(String accountName)
   {
      // A fresh resetter per call, so no access token is kept between resets; its HTTP requests
      // block this thread.
      final GameDataResetter resetter = new GameDataResetter(context);

      // Each step runs only if all earlier ones succeeded: if resetScores fails, resetQuests is
      // not tried, achievements already reset stay reset, and false is returned.
      boolean result = resetter.authenticate(accountName);

      if (result)
         result = resetter.resetAchievements();

      if (result)
         result = resetter.resetScores();

      if (result)
         result = resetter.resetQuests();

      return result;
   }

   @Override
   public Intent getAchievementsIntent()
   {
      return apiClient.d() ?
         com.google.android.gms.games.c.g.a(apiClient) :
         null;
   }

   @Override
   public Intent getQuestsIntent()
   {
      return apiClient.d() ?
         com.google.android.gms.games.c.q.a(apiClient, new int[] { 4, 3, 2 }) :
         null;
   }

   @Override
   public Intent getSnapshotsIntent()
   {
      // Checked before the connection, so without snapshots this throws even while disconnected.
      if (!useSnapshots)
         throw new UnsupportedOperationException();

      return apiClient.d() ?
         com.google.android.gms.games.c.s.a(
            apiClient,
            getResourceString(R.string.google_games_selectsnapshot_title),
            true,
            true,
            -1) :
         null;
   }

   @Override
   public boolean isConnected()
   {
      return apiClient.d();
   }

   @Override
   public boolean isConnecting()
   {
      return apiClient.e();
   }

   @Override
   public void signOut()
   {
      // Cleared before the connection check, so a connection that completes later attaches no
      // view.
      currentView = null;
      if (!apiClient.d())
         return;

      // Runs before apiClient.c(), while the d() check above still holds; no listener is notified
      // here, unlike in disconnect.
      com.google.android.gms.games.c.c(apiClient);

      apiClient.c();
   }

   @Override
   public void disconnect()
   {
      currentView = null;

      // Listeners get notifyError only when an open connection is closed; a call while
      // disconnected only clears the view.
      if (apiClient.d())
      {
         apiClient.c();
         notifyError();
      }
   }
}
