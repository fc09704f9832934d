/*
 * Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelable (Google Play
 * services, not served here): a Parcelable, with no members of its own.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
