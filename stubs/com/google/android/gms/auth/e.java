/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil (Google Play services, not served here).
 * Member: a(Context, String, String) = getToken(Context, String accountName, String scope). It
 * refuses every account, as for one that is not on this device, so no token ever reaches a web
 * request.
 */
package com.google.android.gms.auth;

import android.accounts.AuthenticatorException;
import android.content.Context;

public final class e {
    private e() {
    }

    public static String a(Context context, String accountName, String scope) throws AuthenticatorException {
        // Always throws; getToken itself returns tokens.
        throw new AuthenticatorException("Account is not on this device: " + accountName);
    }
}
