/*
 * Stand-in for the Google Play services internal class dq (not served here): the Parcelable.Creator
 * of internal.hl$b. Members: a(hl$b, Parcel, int) = the writer that hl$b.writeToParcel hands to;
 * createFromParcel and newArray keep their real names.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class dq implements Parcelable.Creator<hl$b> {

    /** Writes the id, the status code (null when there is no status) and the list. */
    static void a(hl$b value, Parcel parcel, int flags) {
        parcel.writeInt(value.c);
        parcel.writeValue(value.a == null ? null : value.a.getStatusCode());
        parcel.writeList(value.b);
    }

    @Override
    public hl$b createFromParcel(Parcel parcel) {
        final int id = parcel.readInt();
        final Integer statusCode = (Integer) parcel.readValue(null);
        final List items = new ArrayList();
        parcel.readList(items, getClass().getClassLoader());
        return new hl$b(id, statusCode == null ? null : new Status(statusCode), items);
    }

    @Override
    public hl$b[] newArray(int size) {
        return new hl$b[size];
    }
}
