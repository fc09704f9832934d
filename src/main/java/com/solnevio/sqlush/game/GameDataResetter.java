/*
 * Resets a player's Play Games achievements, scores and quests by posting to the Games management
 * endpoints over HTTP. authenticate must succeed first: it stores an access token in a field, and
 * postResetRequest appends that token to each reset URL and throws IllegalStateException while it
 * is blank. Each reset returns true only for a 2xx reply, and the requests block the calling
 * thread. GooglePlayGamesService.resetGameData runs them in sequence.
 */
package com.solnevio.sqlush.game;

import android.content.Context;

import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class GameDataResetter
{
   private static final String TAG = GameDataResetter.class.getName();
   private final Context context;
   /**
    * Set only by authenticate and read by every reset, so one instance keeps its token across the
    * three reset calls.
    */
   private String accessToken;

   public GameDataResetter(Context context)
   {
      this.context = context;
   }

   private boolean postResetRequest(String url)
   {
      if (StringUtils.isBlank(accessToken))
         throw new IllegalStateException("Need to authenticate first");

      // The token travels as the access_token query parameter, so the URL that carries it exists
      // only in this local and in the request.
      final String fullPath = StringUtils.format(url + "?access_token=%s", accessToken);

      // the access token is left out of the log
      Logger.info(TAG, StringUtils.format("Posting to URL: %s", url));

      boolean success = true;
      // Any exception, including network failure, becomes a false result, as does a status
      // outside 2xx.
      HttpClient httpClient = new DefaultHttpClient();
      try
      {
         HttpPost httpPost = new HttpPost(fullPath);
         // Integer division by 100 keeps only the status class: 204 / 100 is 2 and counts as
         // success, while 302 / 100 is 3 and 404 / 100 is 4, and neither does.
         success = httpClient.execute(httpPost).getStatusLine().getStatusCode() / 100 == 2;
      }
      catch (Exception e)
      {
         success = false;
         Logger.error(TAG, "Error when calling WEB Api", e);
      }
      finally
      {
         // Shutting the manager down also releases the connection of the unread response.
         httpClient.getConnectionManager().shutdown();
      }

      return success;
   }

   public boolean resetAchievements()
   {
      return postResetRequest("https://www.googleapis.com/games/v1management/achievements/reset");
   }

   public boolean authenticate(String accountName)
   {
      try
      {
         String scope = "oauth2:https://www.googleapis.com/auth/games";
         accessToken = com.google.android.gms.auth.e.a(context, accountName, scope);
      }
      catch (Exception e)
      {
         // On an exception accessToken keeps whatever value it held before this call, and the
         // result below is judged on that value.
         Logger.error(TAG, "Error when authenticating", e);
      }

      return StringUtils.isNotBlank(accessToken);
   }

   public boolean resetScores()
   {
      return postResetRequest("https://www.googleapis.com/games/v1management/scores/reset");
   }

   public boolean resetQuests()
   {
      return postResetRequest("https://www.googleapis.com/games/v1management/quests/reset");
   }
}
