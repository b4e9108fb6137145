/*
 * Runs rewarded video through the IronSource SDK. ShowIncentivized checks availability, tags the
 * user with a dynamic id built from the stored custom id, reports a request event and posts the
 * actual show to AdsManager.handler. The listener callbacks then turn SDK progress into events
 * with ad type 3. The three static strings are shared state: customId comes from SetCustomID, and
 * the two locations recorded by the latest ShowIncentivized call are reported by every later
 * callback until the next call overwrites them.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

class IncentivizedIronSource implements RewardedVideoListener {

    /**
     * These start empty rather than null, so a show or callback arriving before any setter
     * concatenates and reports empty text.
     */
    private static String customId = "";
    private static String sdkLocation = "";
    private static String adsLocation = "";

    public static void SetCustomID(String customID) {
        customId = customID;
    }

    public static void ShowIncentivized(String sdk_location, String ads_location, String engagement_type)
    {
        // Stored before the availability check, so that even the failure event below carries the
        // requested locations.
        sdkLocation = sdk_location;
        adsLocation = ads_location;

        // Same test as CheckIncentivizedAdAvailable, with sdk_location used as the placement name:
        // a show needs a loaded video and an uncapped placement.
        if (!(IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(sdk_location)))
        {
            JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad not available for show");
            // Reports the fixed internal code 11111 for ad type 3 and then sends ADS_ERROR (event
            // 2); nothing is posted on this path.
            IronSourceAds.ReportInternalError(3, 11111);
            JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
            IronSourceAds.NotifyEvent(3, sdkLocation, 2, 0, 0, "", adsLocation);
            return;
        }

        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sdkLocation = (" + sdk_location + ")");

        // The dynamic user id is "customId|adsLocation|engagementType"
        String sid = customId + "|" + ads_location + "|" + engagement_type;
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sid = (" + sid + ")");

        // For example, customId "u7", ads_location "shop" and engagement_type "coins" give
        // "u7|shop|coins". The id is set before the show task is posted.
        IronSource.setDynamicUserId(sid);

        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncetivized", "Notify Event ADS_REQUEST");
        // ADS_REQUEST (event 5) is sent before the show runs, so the ads manager sees the request
        // even if the show later fails through onRewardedVideoAdShowFailed.
        IronSourceAds.NotifyEvent(3, sdkLocation, 5, 0, 0, "", adsLocation);

        AdsManager.handler.post(new ShowIncentivizedRunnable(sdk_location));
    }

    public static boolean CheckIncentivizedAdAvailable(String sdkLocation)
    {
        // False either when no video is loaded or when the placement named sdkLocation has reached
        // its cap; only the false case is logged.
        boolean ret = (IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(sdkLocation));
        if (!ret)
        {
            JavaUtils.AdsManagerLogWarning("IncentivizedIronSource.java", "CheckIncentivizedAdAvailable", "IronSource isRewardedVideoAvailable returned false for sdkLocation = (" + sdkLocation + ")");
        }
        return ret;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdOpened", "Notify Event ADS_VIEW");
        IronSourceAds.NotifyEvent(3, sdkLocation, 1, adsLocation);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdClosed", "Notify Event ADS_FINISHED");
        // Every close sends ADS_FINISHED and then ADS_REWARD, in that order. The reward does not
        // depend on onRewardedVideoAdRewarded, which only logs.
        IronSourceAds.NotifyEvent(3, sdkLocation, 4, adsLocation);

        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdClosed", "Notify Event ADS_REWARD");
        IronSourceAds.NotifyEvent(3, sdkLocation, 6, 0, 0, "", adsLocation);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAvailabilityChanged","IronSource Incentivized onRewardedVideoAvailabilityChanged " + available);
    }


    @Override
    public void onRewardedVideoAdStarted() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdStarted","");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdEnded","");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdRewarded","");
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        // A null error still produces the ADS_ERROR event; only the internal error report and the
        // detailed log need the error object.
        if (error != null) {
            JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad show failed with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
            IronSourceAds.ReportInternalError(3, error.getErrorCode());
        }

        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(3, sdkLocation, 2, 0, 0, "", adsLocation);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }
}
