/*
 * Checks VungleAds by the VungleNotifyEvent calls that ShadowVungleAds records in NativeCalls.
 * events() keeps the first three arguments of each call: ad type, placement or app id, and event.
 * configure registers the placements "inter" and "video" with user id "session7", then idles. The
 * tests expect type 1 for interstitial and 3 for incentivized ads.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quaratra.ANMP.CBHM.Game;

import nativeside.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class VungleAdsTest
{
    @Before
    public void setUp()
    {
        Game.start();
    }

    /** Type, placement and event of each event sent to the native side since the last clear. */
    private static List<List<Object>> events()
    {
        List<List<Object>> events = new ArrayList<List<Object>>();
        for (List<Object> call : NativeCalls.named("VungleNotifyEvent"))
        {
            events.add(call.subList(0, 3));
        }
        return events;
    }

    private static void configure(String appId)
    {
        VungleAds.Configure(appId, "inter video", "session7", true);
        Game.idle();
    }

    @Test
    public void gameConfiguresLoadsAndShowsAds()
    {
        configure("vungle-app");
        // A successful configure is expected to give (3, "", 11); an empty app id gives (3, "",
        // 12).
        assertEquals(Arrays.asList(Arrays.asList(3, "", 11)), events());

        NativeCalls.clear();
        VungleAds.LoadInterstitial("inter", "lobby");
        VungleAds.LoadIncentivized("video", "shop");
        VungleAds.LoadIncentivized("unknown", "shop");
        // Known placements load with event 0, and the unknown placement gets event 10.
        assertEquals(Arrays.asList(Arrays.asList(1, "inter", 0), Arrays.asList(3, "video", 0), Arrays.asList(3, "unknown", 10)), events());

        NativeCalls.clear();
        VungleAds.ShowIncentivized("video", "shop", "42");
        // The incentivized user id joins the session, the location and the last argument with '|'.
        assertEquals("session7|shop|42", VungleAds.vunglePub.getGlobalAdConfig().getIncentivizedUserId());
        VungleAds.ShowInterstitial("inter", "lobby");
        // The video show is expected to send 5, 1, 6, 4, and the interstitial show 5, 1, 4. The
        // seventh call carries "lobby" as its location.
        assertEquals(Arrays.asList(Arrays.asList(3, "video", 5), Arrays.asList(3, "video", 1), Arrays.asList(3, "video", 6), Arrays.asList(3, "video", 4),
                Arrays.asList(1, "inter", 5), Arrays.asList(1, "inter", 1), Arrays.asList(1, "inter", 4)), events());
        assertEquals("lobby", NativeCalls.named("VungleNotifyEvent").get(6).get(6));
    }

    @Test
    public void emptyAppIdFailsConfiguration()
    {
        configure("");
        assertEquals(Arrays.asList(Arrays.asList(3, "", 12)), events());
    }

    @Test
    public void showsOfUnloadedAdsAndCallbacksOfUnknownPlacementsReportErrors()
    {
        configure("vungle-app");
        NativeCalls.clear();

        VungleAds.ShowInterstitial("inter", "lobby");
        VungleAds.ShowIncentivized("video", "shop", "42");
        // The callbacks are called directly with placement "ghost", which was never registered,
        // and then with null. Each is expected to send event 2 with type 3, and the null one with
        // an empty placement.
        VungleAds.instance.onAdStart("ghost");
        VungleAds.instance.onAdEnd("ghost", true, false);
        VungleAds.instance.onUnableToPlayAd(null, "gone");

        assertEquals(Arrays.asList(Arrays.asList(1, "inter", 5), Arrays.asList(1, "inter", 2), Arrays.asList(3, "video", 5), Arrays.asList(3, "video", 2),
                Arrays.asList(3, "ghost", 2), Arrays.asList(3, "ghost", 2), Arrays.asList(3, "", 2)), events());
    }

    @Test
    public void interstitialKeepsTheFirstPlacementEntryAndIncentivizedReplacesIt()
    {
        configure("vungle-app");

        VungleAds.LoadInterstitial("inter", "lobby");
        VungleAds.LoadInterstitial("inter", "arena");
        // A second interstitial load for the same placement keeps the first location. An
        // incentivized load replaces the entry, giving type 3 and the new location.
        assertEquals("lobby", VungleAds.placements.get("inter").adsLocation);

        VungleAds.LoadIncentivized("inter", "shop");
        assertEquals(Arrays.asList(3, "shop"), Arrays.asList(VungleAds.placements.get("inter").type, VungleAds.placements.get("inter").adsLocation));
    }
}
