// Stand-in for the support library's MultiDex. Its only job is loading secondary dex files on
// Android before 5.0; on 5.0 and later the runtime loads every dex file itself, so there is nothing
// to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex
{
    private MultiDex()
    {
    }

    public static void install(Context context)
    {
    }
}
