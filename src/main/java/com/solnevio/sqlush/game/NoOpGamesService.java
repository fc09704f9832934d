/*
 * Answers the same service calls without any remote connection. Intents are null, scores, events,
 * achievements and resets only log, and a signedIn flag set by attachView and cleared by signOut
 * or disconnect is what isConnected returns. loadQuestCount answers at once with the count given
 * to the constructor.
 */
package com.solnevio.sqlush.game;

import android.content.Intent;
import android.view.View;

import com.solnevio.sqlush.util.logging.Logger;

public class NoOpGamesService extends ListenerHub
{
   private static final String TAG = NoOpGamesService.class.getName();
   /**
    * Handed unchanged to every loadQuestCount listener, whatever the sign-in state.
    */
   private final int questCount;
   private boolean signedIn = false;

   public NoOpGamesService(int questCount)
   {
      this.questCount = questCount;
   }

   @Override
   public Intent getLeaderboardIntent()
   {
      return null;
   }

   @Override
   public void submitScore(long milliseconds)
   {
      Logger.info(TAG, "submit score");
   }

   @Override
   public void attachView(View view, boolean showOnConnect)
   {
      // There is no connecting phase: the view and showOnConnect are ignored, and notifyConnected
      // runs at once, on every call.
      signedIn = true;
      notifyConnected();
   }

   @Override
   public void recordEvent(GameEventType event, int count)
   {
      Logger.info(TAG, "add event");
   }

   @Override
   public void recordAchievement(Achievement achievement)
   {
      Logger.info(TAG, "unlock achievement");
   }

   @Override
   public void loadQuestCount(IntegerListener listener)
   {
      Logger.info(TAG, "getOpenQuestsAsync");
      // The listener always receives the configured quest count, with no null check on the
      // listener.
      listener.onValue(questCount);
   }

   @Override
   public boolean resetGameData(String accountName)
   {
      Logger.info(TAG, "resetProgress");
      // Always reports failure, so a caller treats the reset as not done.
      return false;
   }

   @Override
   public Intent getAchievementsIntent()
   {
      return null;
   }

   @Override
   public Intent getQuestsIntent()
   {
      return null;
   }

   @Override
   public Intent getSnapshotsIntent()
   {
      return null;
   }

   @Override
   public boolean isConnected()
   {
      return signedIn;
   }

   @Override
   public boolean isConnecting()
   {
      return false;
   }

   @Override
   public void signOut()
   {
      // Clears the flag without notifying listeners.
      signedIn = false;
   }

   @Override
   public void disconnect()
   {
      // Unlike signOut, disconnect also notifies listeners of an error.
      signedIn = false;
      notifyError();
   }
}
