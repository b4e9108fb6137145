/*
 * Tests the wifi scanner plugin, which reports through SetWifiScannerResult calls with a status
 * and a JSON string. Status 0 is a full result, 1 means no location permission and only the
 * connected network, 2 means wifi is off, and -1 is sent with "{}" on disable. setUp fakes a
 * connected network and three unsorted scan results, and nulls the plugin's static wifiManager so
 * each test fetches the manager afresh. tearDown disables the scanner so one left running cannot
 * send results into the next test.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import com.quaratra.ANMP.CBHM.Game;
import com.quaratra.ANMP.CBHM.UnityMainActivity;

import nativeside.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class WifiScannerTest
{
    private Application app;
    private WifiManager wifi;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfoPlugin.wifiManager = null;
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("00:00:00:00:00:01");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(wifi).setScanResults(Arrays.asList(scan("zeta", "b2"), scan("alpha", "b9"), scan("zeta", "b1")));
    }

    @After
    public void tearDown()
    {
        WifiInfoPlugin.DisableWifiScanner();
    }

    /**
     * Builds a scan result with only SSID and BSSID set, the two fields the JSON carries.
     */
    private static ScanResult scan(String ssid, String bssid)
    {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        return result;
    }

    /**
     * Waits up to five seconds, idling the looper, for the first scanner result.
     */
    private static List<Object> firstResult()
    {
        return Game.await("SetWifiScannerResult", 1).get(0);
    }

    @Test
    public void scannerReportsConnectedAndSortedNetworksAfterResume() throws Exception
    {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Game.start();

        WifiInfoPlugin.EnableWifiScanner();

        List<Object> result = firstResult();
        assertEquals(0, result.get(0));
        assertEquals(0, WifiInfoPlugin.GetWifiScannerStatus());
        JSONObject json = new JSONObject((String) result.get(1));
        // The connected SSID keeps the quotes WifiInfo reports around it.
        assertEquals("\"home\"", json.getJSONObject("connected_wifi").getString("SSID"));
        // Input order zeta/b2, alpha/b9, zeta/b1 comes out sorted by SSID, then BSSID: alpha/b9,
        // zeta/b1, zeta/b2.
        assertEquals("[{\"SSID\":\"alpha\",\"BSSID\":\"b9\"},{\"SSID\":\"zeta\",\"BSSID\":\"b1\"},{\"SSID\":\"zeta\",\"BSSID\":\"b2\"}]",
                json.getJSONArray("available_wifis").toString());

        // Disabling sends a second call with -1 and "{}", and the status getter reads -1 from then
        // on.
        WifiInfoPlugin.DisableWifiScanner();
        assertEquals(Arrays.asList(-1, "{}"), NativeCalls.named("SetWifiScannerResult").get(1));
        assertEquals(-1, WifiInfoPlugin.GetWifiScannerStatus());
    }

    @Test
    public void pausedGameScansNothingUntilResumed()
    {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The scanner is enabled while the activity is paused. Real time passes so any timed scan
        // could run, then the looper idles, and still nothing may be sent.
        ActivityController<UnityMainActivity> game = Game.start().pause();
        WifiInfoPlugin.EnableWifiScanner();
        try
        {
            Thread.sleep(300);
        }
        catch (InterruptedException e)
        {
        }
        Game.idle();
        assertTrue(NativeCalls.named("SetWifiScannerResult").isEmpty());

        // After resume the scanner is restarted with the calls cleared, and the first result is a
        // full status 0.
        game.resume();
        WifiInfoPlugin.DisableWifiScanner();
        NativeCalls.clear();
        WifiInfoPlugin.EnableWifiScanner();
        assertEquals(0, firstResult().get(0));
    }

    @Test
    public void wifiOffGivesStatusTwoAndNoNetworks()
    {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With wifi disabled the result is status 2 and an empty object, even with permission
        // granted.
        wifi.setWifiEnabled(false);
        Game.start();

        WifiInfoPlugin.EnableWifiScanner();

        assertEquals(Arrays.asList(2, "{}"), firstResult());
    }

    @Test
    public void withoutLocationPermissionOnlyTheConnectedNetworkIsSent() throws Exception
    {
        // No location permission is granted, so the status is 1 and the JSON holds only
        // connected_wifi, with no available_wifis key.
        Game.start();

        WifiInfoPlugin.EnableWifiScanner();

        List<Object> result = firstResult();
        assertEquals(1, result.get(0));
        JSONObject json = new JSONObject((String) result.get(1));
        assertEquals("{\"SSID\":\"\\\"home\\\"\",\"BSSID\":\"00:00:00:00:00:01\"}", json.getJSONObject("connected_wifi").toString());
        assertEquals(1, json.length());
    }

    @Test
    public void disconnectedWifiAndEmptyEntriesAreLeftOut()
    {
        Game.start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is switched to disconnected after start, so AppendCurrentWifiInfo adds
        // nothing. A scan entry with empty SSID and BSSID is skipped too, which leaves no
        // available_wifis key at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        JSONObject root = new JSONObject();

        WifiInfoPlugin.AppendCurrentWifiInfo(root, wifi.getConnectionInfo());
        WifiInfoPlugin.AppendScannedWifiInfo(root, new ArrayList<ScanResult>(Arrays.asList(scan("", ""))));

        assertEquals("{}", root.toString());
    }
}
