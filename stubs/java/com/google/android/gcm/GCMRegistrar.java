// Stand-in for the retired Google Cloud Messaging client library (com.google.android.gcm): the
// registrar's "registered on the server" flag, kept in its own preferences.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar
{
    private GCMRegistrar()
    {
    }

    public static boolean isRegisteredOnServer(Context context)
    {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getBoolean("onServer", false);
    }
}
