/*
 * Holds a Status and a List as one parcelable result, with c set to 1 by the public constructor or
 * passed in; writeToParcel hands the parceling to a static method of the CREATOR's class.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements w, SafeParcelable
{
	public static final dq CREATOR = new dq();
	final int c;
	public Status a;
	public List b;
	
	public hl$b()
	{
		c = 1;
	}
	
	hl$b(final int id, final Status status, final List items)
	{
		c = id;
		this.a = status;
		this.b = items;
	}
	
	@Override
	public int describeContents()
	{
		// Zero reports no special contents, such as file descriptors, in the parcel.
		return 0;
	}
	
	@Override
	public Status b()
	{
		return a;
	}
	
	@Override
	public void writeToParcel(final Parcel parcel, final int flags)
	{
		dq.a(this, parcel, flags);
	}
}
