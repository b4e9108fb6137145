package com.quaratra.ANMP.CBHM.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's push preferences: the player's push switch, the blocked message types and the
 * registration record.
 */
public class Prefs
{
    static final String FILE = "push_prefs";
    static final String ENABLED = "push_enabled";

    static SharedPreferences get(Context context)
    {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The player's push switch; on when it was never set.
     */
    public static boolean isEnabled(Context context)
    {
        return get(context).getBoolean(ENABLED, true);
    }
}
