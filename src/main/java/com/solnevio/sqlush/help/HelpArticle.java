/*
 * One parsed help article: a title plus its content blocks, kept in the order they were added.
 */
package com.solnevio.sqlush.help;

import com.solnevio.sqlush.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpArticle
{
   /**
    * "Unknown" only until setTitle runs; a blank title then leaves it null.
    */
   private String title = "Unknown";
   final private List<HelpContent> sections = new ArrayList<HelpContent>();

   public HelpArticle addContent(HelpContent content)
   {
      if (content == null)
         throw new IllegalArgumentException();

      sections.add(content);
      return this;
   }

   public HelpArticle setTitle(String title)
   {
      if (StringUtils.isBlank(title))
         this.title = null;
      else
         this.title = title.trim();

      return this;
   }

   public  Iterable<HelpContent> getContents()
   {
      // Returns the live list, so blocks added later also appear through an earlier result.
      return  sections;
   }
}
