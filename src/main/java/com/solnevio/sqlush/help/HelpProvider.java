/*
 * Abstract source of the help index and of single articles looked up by key.
 */
package com.solnevio.sqlush.help;

public abstract class HelpProvider
{
   public abstract HelpArticleRefCollection loadArticleRefs();

   public abstract HelpArticle loadArticle(String key);
}
