package com.quaratra.ANMP.popups;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys shared with the other apps whose KeyProvider is guarded by the shared-data permission. Each
 * command runs on its own thread.
 */
public class DataSharing
{
    static final List<String> providerAuthorities = new ArrayList<String>();

    public static void AddKey(String key, String value)
    {
        new AddKeyThread(key, value).start();
    }

    public static void AddKeyToAllProviders(String key, String value)
    {
        findProviderAuthorities();
        new AddKeyToAllProvidersThread(key, value).start();
    }

    public static void DeleteKey(String key)
    {
        findProviderAuthorities();
        new DeleteKeyThread(key).start();
    }

    /**
     * Updates the key's row and inserts key and value when no row changed. A provider that fails
     * is skipped.
     */
    static void AddOrUpdate(Uri uri, String key, String value)
    {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        try
        {
            ContentResolver resolver = SUtils.getApplicationContext().getContentResolver();
            if (resolver.update(uri, values, "key=?", new String[] { key }) == 0)
            {
                resolver.insert(uri, values);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Lists the installed providers guarded by the shared-data permission, this app's own among
     * them.
     */
    private static void findProviderAuthorities()
    {
        PackageManager packageManager = SUtils.getApplicationContext().getPackageManager();
        synchronized (providerAuthorities)
        {
            providerAuthorities.clear();
            for (PackageInfo pack : packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS))
            {
                if (pack.providers == null)
                {
                    continue;
                }
                for (ProviderInfo provider : pack.providers)
                {
                    if (Manifest.permission.ACCESS_SHARED_DATA.equals(provider.readPermission))
                    {
                        providerAuthorities.add(provider.authority);
                    }
                }
            }
        }
    }
}
