/*
 * Rebuilds HelpArticleRefCollection instances for Android's Parcel machinery: createFromParcel
 * hands the Parcel to the collection's Parcel constructor, and newArray returns a typed array of
 * the requested size.
 */
package com.solnevio.sqlush.help;

import android.os.Parcel;
import android.os.Parcelable;

final class HelpArticleRefCollectionCreator implements Parcelable.Creator
{
   public HelpArticleRefCollection[] newCollectionArray(int size)
   {
      return new HelpArticleRefCollection[size];
   }

   public HelpArticleRefCollection createCollection(Parcel in)
   {
      return new HelpArticleRefCollection(in);
   }

   @Override
   public Object createFromParcel(Parcel in)
   {
      return createCollection(in);
   }

   @Override
   public Object[] newArray(int size)
   {
      return newCollectionArray(size);
   }
}
