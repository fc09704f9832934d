/*
 * One block of a help article: its type, which may not be Unknown, and its text, trimmed on set,
 * with blank text stored as null. ArticleParser leaves out blocks whose text ends up null.
 */
package com.solnevio.sqlush.help;

import com.solnevio.sqlush.util.StringUtils;

public class HelpContent
{
   String text;
   final HelpContentType type;

   protected HelpContent(HelpContentType type)
   {
      if (type == HelpContentType.Unknown)
         throw new IllegalArgumentException();

      this.type = type;
   }

   public HelpContent setText(String text)
   {
      if (StringUtils.isBlank(text))
         this.text = null;
      else
         this.text = text.trim();

      return this;
   }

   public HelpContentType getType()
   {
      return type;
   }

   public String getText()
   {
      return text;
   }

   /**
    * Shows only the type, not the text.
    */
   @Override
   public String toString()
   {
      return StringUtils.format("HelpContent - %s",
         getType());
   }
}
