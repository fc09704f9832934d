/*
 * Reads the help index XML into a HelpArticleRefCollection. parseRef turns each item element into
 * one ArticleRef, and openReader gathers every parsed item through parseAll.
 */
package com.solnevio.sqlush.help;

import com.solnevio.sqlush.util.TextSource;
import com.solnevio.sqlush.util.XmlEntityParser;
import com.solnevio.sqlush.util.XmlReader;
import com.solnevio.sqlush.util.logging.Logger;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class ArticleRefParser extends XmlEntityParser
{
   private static final String TAG = ArticleRefParser.class.getName();

   public ArticleRefParser(TextSource source)
   {
      super("item", source);
   }

   protected ArticleRef parseRef(XmlReader reader) throws IOException, XmlPullParserException
   {
      // Stays null when an item has no key element, and that null is what parseRef returns.
      ArticleRef ref = null;
      String name;
      String title;

      while (reader.advanceToStart())
      {
         name = reader.getName();

         // Element names match here regardless of case, unlike the block names in ArticleParser.
         if (name.equalsIgnoreCase("key"))
         {
            // A second key in the same item replaces the earlier ref and drops any title already
            // read.
            ref = new ArticleRef(reader.readText());
            continue;
         }

         if (name.equalsIgnoreCase("title"))
         {
            if (ref == null)
            {
               Logger.warning(TAG, "Title is before key");
               continue;
            }

            title = reader.readText();
            ref.setTitle(title);
            continue;
         }

         reader.skipElement();
      }

      return ref;
   }

   @Override
   protected String getCollectionTag()
   {
      return "result";
   }

   public HelpArticleRefCollection openReader()
   {
      HelpArticleRefCollection refs = new HelpArticleRefCollection();
      // addAll appends without the duplicate-key check that add performs, so repeated keys in the
      // index stay as separate entries.
      refs.addAll(parseAll());
      return refs;
   }

   @Override
   protected Object parseEntity(XmlReader reader) throws IOException, XmlPullParserException
   {
      return parseRef(reader);
   }
}
