package com.solnevio.sqlush.game;

import android.os.Bundle;

/**
 * Forwards connection events to the service.
 */
class GamesConnectionCallbacks implements com.google.android.gms.common.api.r
{
   final GooglePlayGamesService gamesService;

   GamesConnectionCallbacks(GooglePlayGamesService googlePlayGamesService)
   {
      this.gamesService = googlePlayGamesService;
   }

   @Override
   public void a(int ignore)
   {
   }

   @Override
   public void a(Bundle ignore)
   {
      // Popups are attached only when a view is still registered; signOut and disconnect clear it.
      if (gamesService.currentView != null)
         com.google.android.gms.games.c.a(gamesService.apiClient, gamesService.currentView);

      gamesService.notifyConnected();
   }
}
