package com.solnevio.sqlush.game;

import android.content.Intent;
import android.view.View;

import com.solnevio.sqlush.util.logging.Logger;

public class NoOpGamesService extends ListenerHub
{
   private static final String TAG = NoOpGamesService.class.getName();
   private final int questCount;
   private boolean signedIn = false;

   public NoOpGamesService(int questCount)
   {
      this.questCount = questCount;
   }

   @Override
   public Intent getResultIntent()
   {
      return null;
   }

   @Override
   public void setTime(long milliseconds)
   {
      Logger.info(TAG, "submit score");
   }

   @Override
   public void attachView(View view, boolean showOnConnect)
   {
      // Signing in always succeeds at once and notifies listeners synchronously.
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
   public void addIntListener(IntegerListener listener)
   {
      Logger.info(TAG, "getOpenQuestsAsync");
      // The listener always receives the configured quest count, with no null check on the
      // listener.
      listener.onValue(questCount);
   }

   @Override
   public boolean navigateTo(String accountName)
   {
      Logger.info(TAG, "resetProgress");
      // Reset always reports failure.
      return false;
   }

   @Override
   public Intent getNextIntent()
   {
      return null;
   }

   @Override
   public Intent getPreviousIntent()
   {
      return null;
   }

   @Override
   public Intent getHelpIntent()
   {
      return null;
   }

   @Override
   public boolean isComplete()
   {
      return signedIn;
   }

   @Override
   public boolean isActive()
   {
      return false;
   }

   @Override
   public void pause()
   {
      signedIn = false;
   }

   @Override
   public void resume()
   {
      // Unlike pause, resume also notifies listeners of an error.
      signedIn = false;
      notifyError();
   }
}
