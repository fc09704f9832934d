/*
 * Turns one help article XML file into a HelpArticle. The XmlEntityParser base is set up with the
 * item and result tags. parseEntity, the hook overridden here, delegates to parseArticle, which
 * reads the title and content children. parseContent then turns p, h1 and code elements into
 * HelpContent blocks in document order and skips any other element. openReader returns only the
 * first article the base produces.
 */
package com.solnevio.sqlush.help;

import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.TextSource;
import com.solnevio.sqlush.util.XmlEntityParser;
import com.solnevio.sqlush.util.XmlReader;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ArticleParser extends XmlEntityParser
{
   public ArticleParser(TextSource source)
   {
      super("item", source);
   }

   /**
    * The match is case-sensitive: "P" or "h2" give Unknown, and the caller skips that element.
    */
   private static HelpContentType contentTypeOf(String name)
   {
      HelpContentType type = HelpContentType.Unknown;

      switch (name)
      {
         case "p":
            type = HelpContentType.Text;
            break;
         case "h1":
            type = HelpContentType.Header;
            break;
         case "code":
            type = HelpContentType.Code;
            break;
      }

      return type;
   }

   private void parseContent(HelpArticle article, XmlReader reader)
      throws IOException, XmlPullParserException
   {
      while (reader.advanceToStart())
      {
         final String name = reader.getName();
         final HelpContentType type = contentTypeOf(name);

         if (type == HelpContentType.Unknown)
         {
            reader.skipElement();
            continue;
         }

         HelpContent content = null;

         if (type == HelpContentType.Code)
         {
            // Both flags start true, and an attribute overrides its flag only when
            // getBooleanAttribute returns a value: run-command="false" alone keeps echo on and
            // turns run off.
            final CommandContent command = new CommandContent();

            content = command;
            Boolean value = reader.getBooleanAttribute("echo-command");
            if (value != null)
               command.setEchoCommand(value.booleanValue());

            value = reader.getBooleanAttribute("run-command");
            if (value != null)
               command.setRunCommand(value.booleanValue());

            // If the code element yields blank text, setText stores null and the block is dropped
            // below.
            content.setText(reader.readOptionalText());
         }

         else if (type == HelpContentType.Text)
         {
            content = new HelpContent(type);
            // Paragraphs keep their inner markup, so inline tags inside a p are stored as part of
            // the text string.
            final String text = reader.readInnerXml();
            content.setText(text);
         }

         else if (type == HelpContentType.Header)
         {
            content = new HelpContent(type);
            content.setText(reader.readText());
         }

         // content cannot be null here because Unknown types continued above; blank blocks, such
         // as a p holding only spaces, are left out of the article.
         if (StringUtils.isNotBlank(content.getText()))
            article.addContent(content);
      }
   }

   /**
    * Title and content may come in either order, and each content element appends to the same
    * article; without a title element the title stays "Unknown".
    */
   protected HelpArticle parseArticle(XmlReader reader) throws IOException, XmlPullParserException
   {
      HelpArticle result = new HelpArticle();

      while (reader.advanceToStart())
      {
         switch (reader.getName())
         {
            case "title":
               result.setTitle(reader.readText());
               break;
            case "content":
               parseContent(result, reader);
               break;
            default:
               reader.skipElement();
               break;
         }
      }

      return result;
   }

   @Override
   protected String getCollectionTag()
   {
      return "result";
   }

   public HelpArticle openReader()
   {
      // The cast holds because parseEntity returns only HelpArticle objects.
      return (HelpArticle)parseFirst();
   }

   @Override
   protected Object parseEntity(XmlReader reader) throws IOException, XmlPullParserException
   {
      return parseArticle(reader);
   }
}
