/*
 * Receives the result of the quest load started in GooglePlayGamesService.loadQuestCount, counts
 * the quests it holds and hands the number to that call's listener.
 */
package com.solnevio.sqlush.game;

import com.google.android.gms.games.quest.Quest;

class QuestsLoadCallback implements com.google.android.gms.common.api.x
{
   final GooglePlayGamesService gamesService;
   final IntegerListener listener;

   QuestsLoadCallback(GooglePlayGamesService googlePlayGamesService, IntegerListener listener)
   {
      this.gamesService = googlePlayGamesService;
      this.listener = listener;
   }

   @Override
   public void a(com.google.android.gms.common.api.w result)
   {
      onQuestsLoaded((com.google.android.gms.games.quest.f)result);
   }

   public void onQuestsLoaded(com.google.android.gms.games.quest.f quests)
   {
      // Null, not 0, reaches the listener when quests.b().e() is false; 0 means the load passed
      // that check but held no quests.
      Integer result = null;

      if (quests.b().e())
      {
         result = 0;

         // Counts by iteration, so three quests give 3.
         for (Quest quest : quests.c())
            result += 1;
      }

      // Called after the loop has finished reading quests.c() and before the listener runs.
      quests.a();
      listener.onValue(result);
   }
}
