package com.solnevio.sqlush.game;

/**
 * Receives connection state changes from a games service.
 */
public interface GameServiceListener
{
   void onConnected();

   void onDisconnected();

   void onError();

   /**
    * showOnConnect carries the flag passed to attachView.
    */
   void onConnectionFailed(com.google.android.gms.common.ConnectionResult resolutionResult, boolean showOnConnect);
}
