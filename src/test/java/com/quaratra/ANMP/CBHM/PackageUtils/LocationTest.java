/*
 * Robolectric tests of the location plugin that drive the shadow LocationManager's network
 * provider, grant or withhold coarse location permission, and read back the SetUserLocation calls
 * recorded by NativeCalls. Each call carries a status, latitude, longitude, accuracy and an age
 * string. The status is 0 with a reading, 1 when the provider is disabled or permission is
 * missing, and 2 after the provider reports it is unavailable. setUp clears the plugin's kept
 * location before each test so adjustLocation starts its comparison from nothing.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import com.quaratra.ANMP.CBHM.Game;

import nativeside.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class LocationTest
{
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The kept location is static, so a reading left by an earlier test would otherwise win or
        // lose the comparisons below.
        LocationPlugin.resetLocationValues();
    }

    /**
     * Builds a network-provider reading with a fixed longitude of 2.5 and a timestamp age
     * milliseconds in the past; that age is what adjustLocation weighs against accuracy.
     */
    private static Location fix(double latitude, float accuracy, long age)
    {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(2.5);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis() - age);
        return l;
    }

    /**
     * Latest SetUserLocation call; it throws IndexOutOfBoundsException when none was recorded.
     */
    private static List<Object> last()
    {
        List<List<Object>> sent = NativeCalls.named("SetUserLocation");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void gameFollowsTheNetworkLocation()
    {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(48.0, 50f, 1500));
        Game.start();

        LocationPlugin.EnableUserLocation();
        // The second enable must not add a second listener, which the check on the listener count
        // below enforces.
        LocationPlugin.EnableUserLocation();

        // The first call reports the last known location. Its age is sent as a string, and the
        // 1000 ms tolerance allows for time spent starting the game.
        List<Object> first = Game.await("SetUserLocation", 1).get(0);
        assertEquals(Arrays.asList(0, 48.0, 2.5, 50f), first.subList(0, 4));
        long age = Long.parseLong((String) first.get(4));
        assertEquals(1500, age, 1000);
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        locations.simulateLocation(fix(49.0, 10f, 0));
        Game.idle();
        assertEquals(Arrays.asList(0, 49.0, 2.5, 10f), last().subList(0, 4));
        // This reading is 60 s older and 8 times less accurate than the kept one, so it is dropped
        // and the previous values are still the last sent.
        locations.simulateLocation(fix(47.0, 80f, 60000));
        Game.idle();
        assertEquals(Arrays.asList(0, 49.0, 2.5, 10f), last().subList(0, 4));

        // Disabling the provider sends status 1 with zeroed values and an empty age string.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Game.idle();
        assertEquals(Arrays.asList(1, 0.0, 0.0, 0f, ""), last());

        // After re-enabling, the test expects the 47.0 reading that was dropped before, so
        // disabling must have cleared the values it lost to.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Game.idle();
        assertEquals(Arrays.asList(0, 47.0, 2.5, 80f), last().subList(0, 4));
    }

    @Test
    public void withoutPermissionTheStateIsProviderDisabled()
    {
        // The provider is enabled but no permission is granted, and the plugin still reports the
        // provider as disabled.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Game.start();

        LocationPlugin.EnableUserLocation();

        assertEquals(Arrays.asList(1, 0.0, 0.0, 0f, ""), Game.await("SetUserLocation", 1).get(0));
    }

    @Test
    public void unavailableProviderClearsTheValuesAndAvailableKeepsThem()
    {
        // The listener is built directly, without starting the game, and its calls still reach
        // NativeCalls.
        UserLocationListener listener = new UserLocationListener();
        listener.onLocationChanged(fix(10.0, 5f, 0));

        // AVAILABLE re-sends the values kept from the last reading.
        listener.onStatusChanged(LocationManager.NETWORK_PROVIDER, LocationProvider.AVAILABLE, null);
        assertEquals(Arrays.asList(0, 10.0, 2.5, 5f), last().subList(0, 4));
        // OUT_OF_SERVICE sends status 2 and clears the values. TEMPORARILY_UNAVAILABLE does the
        // same even after a new reading arrives.
        listener.onStatusChanged(LocationManager.NETWORK_PROVIDER, LocationProvider.OUT_OF_SERVICE, null);
        assertEquals(Arrays.asList(2, 0.0, 0.0, 0f, ""), last());
        listener.onLocationChanged(fix(11.0, 5f, 0));
        listener.onStatusChanged(LocationManager.NETWORK_PROVIDER, LocationProvider.TEMPORARILY_UNAVAILABLE, null);
        assertEquals(Arrays.asList(2, 0.0, 0.0, 0f, ""), last());
    }

    /**
     * The first reading (10 m, 60 s old) is kept because nothing is stored. A 20 m reading 60 s
     * newer loses to it. A 5 m reading 200 s old wins on accuracy. A 100 m reading 200 s newer
     * wins on age. After a reset, even a 500 m reading 600 s old is taken.
     */
    @Test
    public void adjustKeepsTheNewerOrMoreAccurateFix()
    {
        Location good = fix(1.0, 10f, 60000);
        assertSame(good, LocationPlugin.adjustLocation(good));

        assertSame(good, LocationPlugin.adjustLocation(fix(2.0, 20f, 0)));
        Location sharper = fix(3.0, 5f, 200000);
        assertSame(sharper, LocationPlugin.adjustLocation(sharper));
        Location muchNewer = fix(4.0, 100f, 0);
        assertSame(muchNewer, LocationPlugin.adjustLocation(muchNewer));

        LocationPlugin.resetLocationValues();
        Location afterReset = fix(5.0, 500f, 600000);
        assertSame(afterReset, LocationPlugin.adjustLocation(afterReset));
    }
}
