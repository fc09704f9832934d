/*
 * Forwards a failed connection result from the client built in GooglePlayGamesService to
 * notifyConnectionFailed, together with the showOnConnect flag that attachView last stored on that
 * service.
 */
package com.solnevio.sqlush.game;

class ConnectionFailedListener implements com.google.android.gms.common.api.s
{
   final GooglePlayGamesService gamesService;

   ConnectionFailedListener(GooglePlayGamesService googlePlayGamesService)
   {
      this.gamesService = googlePlayGamesService;
   }

   @Override
   public void a(com.google.android.gms.common.ConnectionResult result)
   {
      gamesService.notifyConnectionFailed(result, gamesService.showOnConnect);
   }
}
