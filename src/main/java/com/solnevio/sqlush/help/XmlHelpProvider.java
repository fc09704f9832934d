/*
 * Loads help from XML assets: the index from help/help-index.xml and each article from help/
 * followed by the upper-cased key and .xml, so loadArticle("JOIN") reads help/JOIN.xml. Each call
 * opens and parses its file anew, with nothing cached. Both methods first pass a message to
 * Logger.errorOnMainThread, since parsing runs on the calling thread.
 */
package com.solnevio.sqlush.help;

import com.solnevio.sqlush.util.AssetFile;
import com.solnevio.sqlush.util.AssetResolver;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.TextSource;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

public class XmlHelpProvider extends HelpProvider
{
   private static final String TAG = XmlHelpProvider.class.getName();
   private final AssetResolver resourceLoader;

   public XmlHelpProvider(AssetResolver resourceLoader)
   {
      this.resourceLoader = resourceLoader;
   }

   @Override
   public HelpArticleRefCollection loadArticleRefs()
   {
      Logger.errorOnMainThread(TAG, "Article Ref Collection is loaded in the UI thread");

      final TextSource source = new AssetFile(
         resourceLoader,
         StringUtils.format(
            "%s/%s",
            "help",
            "help-index.xml"));

      final ArticleRefParser indexParser = new ArticleRefParser(source);
      final HelpArticleRefCollection refs = indexParser.openReader();

      // openReader creates its collection before filling it, so this holds even for an empty
      // index.
      Assertions.assertNotNull(refs);

      return refs;
   }

   @Override
   public HelpArticle loadArticle(String key)
   {
      Logger.errorOnMainThread(TAG, "Article is loaded in the UI thread");

      final String keyUpper = StringUtils.toUpper(key);

      final TextSource textSource = new AssetFile(
         resourceLoader,
         StringUtils.format(
            "%s/%s%s",
            "help",
            keyUpper,
            ".xml"));

      final ArticleParser articleParser = new ArticleParser(textSource);
      // A new parser per call, and openReader returns only the file's first article.
      return articleParser.openReader();
   }
}
