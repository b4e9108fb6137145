/*
 * Drives the IronSourceAds calls the game makes and checks what reaches the native side, which
 * ShadowIronSourceAds records in NativeCalls. events() takes the event number from each
 * IronSourceNotifyEvent call, and logged() searches the AdsManager log tag. configure clears the
 * record after configuring, so a test's assertions see only the calls of the steps that follow.
 * Game.idle() runs between a call and the check wherever the test expects results to arrive only
 * after idling.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.quaratra.ANMP.CBHM.Game;

import nativeside.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsTest
{
    @Before
    public void setUp()
    {
        Game.start();
        // bannerLayout is static, so it is reset to keep a banner from an earlier test out of this
        // one.
        BannerIronSource.bannerLayout = null;
    }

    /** The event numbers sent to the native side since the last clear. */
    private static List<Object> events()
    {
        List<Object> events = new ArrayList<Object>();
        for (List<Object> call : NativeCalls.named("IronSourceNotifyEvent"))
        {
            // Index 2 is the event, following the argument order adType, sdkName, event.
            events.add(call.get(2));
        }
        return events;
    }

    private static boolean logged(String text)
    {
        return ShadowLog.getLogsForTag("AdsManager").stream().anyMatch(line -> line.msg.contains(text));
    }

    private static void configure(String appKey)
    {
        IronSourceAds.Configure(appKey, "user1", true);
        NativeCalls.clear();
    }

    @Test
    public void gameConfiguresLoadsAndShowsAds()
    {
        IronSourceAds.Configure("app-key", "user1", true);
        // Configure alone sends event 11, and no idle is needed to see it.
        assertEquals(Arrays.asList(11), events());
        assertTrue(logged("setUserId(user1)"));

        NativeCalls.clear();
        IronSourceAds.LoadInterstitial("inter", "lobby");
        IronSourceAds.ShowInterstitial("inter", "lobby");
        Game.idle();
        // Load followed by show is expected to give events 5, 0, 1, 4 once idled. The fourth call
        // carries ad type 1, name "inter", event 4, codes 0 and 0, message " " and location
        // "lobby".
        assertEquals(Arrays.asList(5, 0, 1, 4), events());
        assertEquals(Arrays.asList(1, "inter", 4, 0, 0, " ", "lobby"), NativeCalls.named("IronSourceNotifyEvent").get(3));

        NativeCalls.clear();
        assertTrue(IronSourceAds.CheckIncentivizedAdAvailable("video"));
        IronSourceAds.ShowIncentivized("video", "shop", "x");
        // The dynamic user id joins the user id, the location and the last argument with '|'.
        assertTrue(logged("setDynamicUserId(user1|shop|x)"));
        Game.idle();
        assertEquals(Arrays.asList(5, 1, 4, 6), events());
    }

    @Test
    public void showsWithNothingToShowReportErrors()
    {
        configure("");
        assertFalse(IronSourceAds.CheckIncentivizedAdAvailable("video"));
        IronSourceAds.ShowIncentivized("video", "shop", "x");
        // With an empty app key, the test expects the video show to report internal error (3,
        // 11111) and send event 2. A later interstitial load is expected to send 5 then 2 without
        // idling.
        assertEquals(Arrays.asList(3, 11111), NativeCalls.named("IronSourceReportInternalError").get(0));
        assertEquals(Arrays.asList(2), events());

        NativeCalls.clear();
        IronSourceAds.LoadInterstitial("inter", "lobby");
        assertEquals(Arrays.asList(5, 2), events());

        configure("app-key");
        IronSourceAds.ShowInterstitial("inter", "lobby");
        Game.idle();
        // With a valid key but no load, the test expects the show to report (1, 509) and send
        // event 2.
        assertEquals(Arrays.asList(1, 509), NativeCalls.named("IronSourceReportInternalError").get(0));
        assertEquals(Arrays.asList(2), events());
    }

    @Test
    public void bannerShowsAtItsPlaceMovesAndHides()
    {
        configure("app-key");
        IronSourceAds.ShowBanner("banner", "hud", 0, 0, Gravity.TOP);
        // Showing before LoadBanner is expected to send event 2.
        assertEquals(Arrays.asList(2), events());

        NativeCalls.clear();
        IronSourceAds.LoadBanner("banner", "hud");
        Game.idle();
        // After loading, the layout exists but stays GONE until a show.
        assertEquals(View.GONE, BannerIronSource.bannerLayout.getVisibility());
        IronSourceAds.ShowBanner("banner", "hud", 15, 25, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Game.idle();
        assertEquals(Arrays.asList(0), events());
        assertEquals(View.VISIBLE, BannerIronSource.bannerLayout.getVisibility());
        assertSame(BannerIronSource.frameLayout, BannerIronSource.bannerLayout.getParent());
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) BannerIronSource.bannerLayout.getLayoutParams();
        // With BOTTOM gravity, the y value 25 is expected as the bottom margin. The x value 15 is
        // not checked.
        assertEquals(Arrays.asList(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 25), Arrays.asList(place.gravity, place.bottomMargin));

        IronSourceAds.ChangeBanner(5, 6, Gravity.TOP | Gravity.LEFT);
        Game.idle();
        place = (FrameLayout.LayoutParams) BannerIronSource.bannerLayout.getLayoutParams();
        // ChangeBanner's x and y are expected as the left and top margins, and the test expects it
        // to send no event.
        assertEquals(Arrays.asList(Gravity.TOP | Gravity.LEFT, 5, 6), Arrays.asList(place.gravity, place.leftMargin, place.topMargin));

        IronSourceAds.HideBanner();
        Game.idle();
        assertEquals(View.GONE, BannerIronSource.bannerLayout.getVisibility());
        // These are the show's 0 and the hide's 4, both since the clear before LoadBanner.
        assertEquals(Arrays.asList(0, 4), events());
    }
}
