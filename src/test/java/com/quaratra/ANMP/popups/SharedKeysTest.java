/*
 * Tests the game's shared key store through the Android content resolver under Robolectric.
 * OtherGameProvider stands in for another game's store and keeps its keys in a static map, so a
 * test can read them directly. installProvider registers a provider instance under a chosen
 * package, authority and read permission. ownValue reads a key back from the game's own
 * KeyProvider. waitFor polls for the effects of DataSharing calls, which the tests do not expect
 * to appear at once. setUp must run before each test, because it empties the static map, which
 * otherwise keeps keys from earlier tests.
 */
package com.quaratra.ANMP.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import com.quaratra.ANMP.CBHM.Game;

@RunWith(RobolectricTestRunner.class)
public class SharedKeysTest
{
    /** Another game's key provider, guarded by the same permission. */
    public static class OtherGameProvider extends ContentProvider
    {
        /**
         * Static, so every OtherGameProvider instance shares it. It also outlives a test, which is
         * why setUp clears it.
         */
        static final Map<String, String> keys = new HashMap<String, String>();

        @Override
        public boolean onCreate()
        {
            return true;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args)
        {
            // Returns 1 only when the key in args[0] already exists and put returns a non-null old
            // value. For example, with {token=t1}, args ["token"] and value t2, the map becomes
            // {token=t2} and the result is 1. An unknown key gives 0 and adds nothing. A null args
            // throws NullPointerException.
            return keys.containsKey(args[0]) && keys.put(args[0], values.getAsString("value")) != null ? 1 : 0;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values)
        {
            // Overwrites a key that is already present. Returns the URI it was given, with no row
            // id added.
            keys.put(values.getAsString("key"), values.getAsString("value"));
            return uri;
        }

        @Override
        public int delete(Uri uri, String where, String[] args)
        {
            // Matches only a where clause with the key written inline, such as "key='token'"; a
            // "key=?" clause with args removes nothing. Keys are unique, so at most one entry
            // goes, and the result is 1 or 0. A null where throws NullPointerException.
            return keys.keySet().removeIf(key -> where.equals("key='" + key + "'")) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
        {
            // Returns no cursor, so these keys can't be read through the resolver; the tests read
            // the static map instead.
            return null;
        }

        @Override
        public String getType(Uri uri)
        {
            return null;
        }
    }

    private ContentResolver resolver;

    @Before
    public void setUp()
    {
        Game.start();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        OtherGameProvider.keys.clear();
    }

    /**
     * Two registrations are needed. Installing the package makes the provider, with its authority
     * and read permission, show up in package manager queries. registerProviderInternal makes
     * resolver calls to that authority reach this instance.
     */
    private static void installProvider(String packageName, String authority, String permission, ContentProvider provider)
    {
        ProviderInfo info = new ProviderInfo();
        info.packageName = packageName;
        info.name = provider.getClass().getName();
        info.authority = authority;
        info.readPermission = permission;
        PackageInfo pack = new PackageInfo();
        pack.packageName = packageName;
        pack.providers = new ProviderInfo[] { info };
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pack);
        ShadowContentResolver.registerProviderInternal(authority, provider);
    }

    private String ownValue(String key)
    {
        // Selects by key=? and projects only the value column. It returns the first row's value,
        // or null when no row matches. try-with-resources closes the cursor on both paths.
        try (Cursor c = resolver.query(KeyProvider.CONTENT_URI, new String[] { "value" }, "key=?", new String[] { key }, null))
        {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done)
    {
        // Polls up to 500 times at 10 ms, about 5 seconds. After the loop, assertTrue checks one
        // more time, so a condition that never holds fails the test there.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
        {
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                fail();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void keyProviderAnswersItsUriAndRejectsOthers()
    {
        ContentValues values = new ContentValues();
        values.put("key", "level");
        values.put("value", "3");
        Uri row = resolver.insert(KeyProvider.CONTENT_URI, values);
        assertTrue(row.toString().startsWith(KeyProvider.CONTENT_URI + "/"));
        assertEquals("3", ownValue("level"));
        assertEquals("vnd.android.cursor.dir/mt-key", resolver.getType(KeyProvider.CONTENT_URI));

        // Reuses the same values, so key is still "level" and only value changes to "4".
        values.put("value", "4");
        assertEquals(1, resolver.update(KeyProvider.CONTENT_URI, values, "key=?", new String[] { "level" }));
        assertEquals("4", ownValue("level"));
        assertEquals(1, resolver.delete(KeyProvider.CONTENT_URI, "key=?", new String[] { "level" }));
        assertNull(ownValue("level"));

        // The authority is the game's own, but the path "other" is not CONTENT_URI's. The test
        // expects getType to give null and each of the four operations to throw
        // IllegalArgumentException.
        Uri other = Uri.parse("content://com.quaratra.ANMP.CBHM.KeyProvider/other");
        assertNull(resolver.getType(other));
        for (Runnable call : new Runnable[] {
                () -> resolver.query(other, null, null, null, null),
                () -> resolver.insert(other, values),
                () -> resolver.update(other, values, null, null),
                () -> resolver.delete(other, null, null) })
        {
            try
            {
                call.run();
                // fail throws AssertionError, which the catch below does not take, so the first
                // call that is accepted ends the test with this URI in the message.
                fail("accepted " + other);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }

    @Test
    public void gameCommandsStoreShareAndDeleteKeys()
    {
        // Three providers are installed: another game's provider guarded by the shared permission,
        // a real KeyProvider under another package, and a provider with no read permission (null).
        installProvider("com.example.other", "com.example.other.KeyProvider", Manifest.permission.ACCESS_SHARED_DATA, new OtherGameProvider());
        installProvider("com.example.broken", "com.example.broken.KeyProvider", Manifest.permission.ACCESS_SHARED_DATA,
                Robolectric.setupContentProvider(KeyProvider.class));
        installProvider("com.example.private", "com.example.private.KeyProvider", null, new OtherGameProvider());

        DataSharing.AddKey("player", "ann");
        waitFor(() -> "ann".equals(ownValue("player")));
        DataSharing.AddKey("player", "bob");
        waitFor(() -> "bob".equals(ownValue("player")));

        // The test expects the key to reach both another game's map and the game's own store, with
        // three authorities recorded in providerAuthorities afterwards.
        DataSharing.AddKeyToAllProviders("token", "t1");
        waitFor(() -> "t1".equals(OtherGameProvider.keys.get("token")) && "t1".equals(ownValue("token")));
        assertEquals(3, DataSharing.providerAuthorities.size());

        DataSharing.DeleteKey("token");
        waitFor(() -> !OtherGameProvider.keys.containsKey("token") && ownValue("token") == null);
        assertEquals("bob", ownValue("player"));
    }

    @Test
    public void addOrUpdateUpdatesTheRowOrInsertsOneAndSkipsAFailingProvider()
    {
        DataSharing.AddOrUpdate(KeyProvider.CONTENT_URI, "coins", "5");
        DataSharing.AddOrUpdate(KeyProvider.CONTENT_URI, "coins", "6");
        // The game's own provider rejects the "broken" path, as the first test shows. AddOrUpdate
        // is expected to keep that failure to itself rather than throw out of the test.
        DataSharing.AddOrUpdate(Uri.parse("content://com.quaratra.ANMP.CBHM.KeyProvider/broken"), "coins", "7");

        // The count of 1 shows that the second AddOrUpdate updated the "coins" row instead of
        // inserting a second one.
        try (Cursor c = resolver.query(KeyProvider.CONTENT_URI, null, null, null, null))
        {
            assertEquals(1, c.getCount());
        }
        assertEquals("6", ownValue("coins"));
    }
}
