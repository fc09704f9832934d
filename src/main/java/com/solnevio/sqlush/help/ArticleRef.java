/*
 * Names one help article by key, with an optional display title. The key must not be blank and is
 * stored through StringUtils.toUpper; the title is trimmed, and a blank title becomes null.
 */
package com.solnevio.sqlush.help;

import com.solnevio.sqlush.util.StringUtils;

public class ArticleRef
{
   private final String key;
   private String title;

   public ArticleRef(ArticleRef article)
   {
      // Goes through the key constructor, so the copy gets the same blank check and upper-casing
      // as the source did.
      this(article.getKey());
      setTitle(article.getTitle());
   }

   public ArticleRef(String key)
   {
      if (StringUtils.isBlank(key))
         throw new IllegalArgumentException();

      this.key = StringUtils.toUpper(key);
   }

   public ArticleRef setTitle(String title)
   {
      if (StringUtils.isBlank(title))
         this.title = null;
      else
         this.title = title.trim();

      return this;
   }

   public String getTitle()
   {
      return title;
   }

   public String getKey()
   {
      return key;
   }
}
