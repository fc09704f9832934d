/*
 * An ordered list of ArticleRef entries that can be looked up by key and passed between Android
 * components as a Parcel. Lookups ignore case. add refuses null and keys already present, while
 * addAll appends without checks. writeToParcel writes the entry count and then a key and title per
 * entry; the Parcel constructor, reached through CREATOR, reads them back in that order and
 * rebuilds each ArticleRef, so keys are normalized again.
 */
package com.solnevio.sqlush.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnevio.sqlush.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HelpArticleRefCollection implements Parcelable, Iterable<ArticleRef>
{
   private static final String TAG = HelpArticleRefCollection.class.getName();
   /**
    * Android looks this field up by the name CREATOR to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator CREATOR = new HelpArticleRefCollectionCreator();

   private final List<ArticleRef> articles;

   public HelpArticleRefCollection()
   {
      articles = new ArrayList<ArticleRef>();
   }

   // the passed Parcel and created instance must have the same data layout
   HelpArticleRefCollection(Parcel in)
   {
      articles = new ArrayList<ArticleRef>();
      // For two entries the Parcel holds 2, then key1, title1, key2, title2.
      final int length = in.readInt();

      for (int i = 0; i < length; i += 1)
      {
         final String key = in.readString();
         final String title = in.readString();

         final ArticleRef ref = new ArticleRef(key);
         // A null title read back passes through setTitle and stays null.
         ref.setTitle(title);
         articles.add(ref);
      }
   }

   public HelpArticleRefCollection add(ArticleRef article)
   {
      if (article == null)
         throw new IllegalArgumentException("article is null");

      // contains ignores case, so adding "intro" when "INTRO" is present throws.
      if (contains(article.getKey()))
         throw new IllegalArgumentException("article already exists");

      articles.add(article);
      return this;
   }

   public HelpArticleRefCollection addAll(List<ArticleRef> list)
   {
      for (ArticleRef ref : list)
         articles.add(ref);

      return this;
   }

   /** Keys are compared ignoring case.
    *
    * @param keys the keys to look up
    * @return a copy of each ArticleRef whose key is listed
    */
   public HelpArticleRefCollection filterByKeys(String[] keys)
   {
      // Results follow this collection's order, not the order of keys.
      final HelpArticleRefCollection result = new HelpArticleRefCollection();

      for (ArticleRef ref : articles)
      {
         for (String key : keys)
         {
            if (ref.getKey().equalsIgnoreCase(key))
               result.add(new ArticleRef(ref));
         }
      }

      return result;
   }

   public ArticleRef get(int index)
   {
      return articles.get(index);
   }

   public ArticleRef find(String key)
   {
      if (StringUtils.isBlank(key))
         throw new IllegalArgumentException();

      // A blank key throws, so contains also throws for one.
      final String upperKey = StringUtils.toUpper(key);

      for (ArticleRef ref : articles)
      {
         if (upperKey.compareToIgnoreCase(ref.getKey()) == 0)
            return ref;
      }

      return null;
   }

   public ArticleRef[] toArray()
   {
      // The array is new, but its elements are the same ArticleRef objects the list holds.
      return articles.toArray(new ArticleRef[articles.size()]);
   }

   public boolean contains(String key)
   {
      return find(key) != null;
   }

   @Override
   public Iterator<ArticleRef> iterator()
   {
      return articles.iterator();
   }

   @Override
   public int describeContents()
   {
      // No file descriptors are written, so no content flags are reported.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags)
   {
      out.writeInt(articles.size());

      for (ArticleRef article : articles)
      {
         out.writeString(article.getKey());
         out.writeString(article.getTitle());
      }
   }
}
