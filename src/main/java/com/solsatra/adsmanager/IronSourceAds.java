/*
 * Sets up the IronSource SDK and acts as the single static facade for the rest of the ads manager.
 * Each public method forwards to the banner, interstitial or rewarded class, and those classes
 * send their events back through NotifyEvent into native code. Configure applies consent,
 * registers listeners, sets the user id and starts the SDK with AdsManager.activity. It reports
 * configuration success (event 11) immediately after init returns.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

class IronSourceAds {

    public static BannerIronSource banner;
    public static InterstitialIronSource interstitial;
    public static IncentivizedIronSource incentivized;

    public static void Configure(String iAppId, String customUserId, boolean consent) {
        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "appID = (" + iAppId + "), customId = (" + customUserId + ")");

        // Consent is applied before init, so the SDK starts with the user's choice already set.
        IronSource.setConsent(consent);
        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "IronSource SDK is now informed about the user's choice regarding personalized ads. User consent = " + consent);

        interstitial = new InterstitialIronSource();
        incentivized = new IncentivizedIronSource();
        banner = new BannerIronSource();

        // Listeners are registered before init. The banner instance is created above but is not
        // passed to any SDK setter in this method.
        IronSource.setInterstitialListener(interstitial);
        IronSource.setRewardedVideoListener(incentivized);
        IronSource.setLogListener(new IronSourceLogListener());

        IronSource.setUserId(customUserId);
        // The same id is copied into the rewarded class, where it becomes the first part of the
        // dynamic user id.
        IncentivizedIronSource.SetCustomID(customUserId);

        IronSource.init(AdsManager.activity, iAppId);

        JavaUtils.AdsManagerLogInfo("IronSourceAds.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
        IronSourceNotifyEvent(0, "", 11, 0, 0, "", "");
    }

    public static void ShowIncentivized(String sdkName, String adsLocation, String engagementType)
    {
        IncentivizedIronSource.ShowIncentivized(sdkName, adsLocation, engagementType);
    }

    public static boolean CheckIncentivizedAdAvailable(String sdkLocation)
    {
        return IncentivizedIronSource.CheckIncentivizedAdAvailable(sdkLocation);
    }

    public static void LoadBanner(String sdkLocation,String adsLocation) {
        BannerIronSource.LoadBanner(sdkLocation, adsLocation);
    }

    public static void ShowBanner(String sdkLocation, String adsLocation, int bannerPosX, int bannerPosY, int anchor) {
        // The position is recorded first, so it is in place before BannerIronSource decides
        // whether to show or to report an error.
        JavaUtils.SetBannerPositionAndAnchor(bannerPosX, bannerPosY, anchor);
        BannerIronSource.ShowBanner(sdkLocation, adsLocation);
    }

    public static void ChangeBanner(int bannerPosX, int bannerPosY, int anchor)
    {
        BannerIronSource.ChangeBanner(bannerPosX, bannerPosY, anchor);
    }

    public static void HideBanner()
    {
        BannerIronSource.HideBanner();
    }

    public static void LoadInterstitial(String sdkLocation, String adsLocation) {
        InterstitialIronSource.LoadInterstitial(sdkLocation, adsLocation);
    }

    public static void ShowInterstitial(String sdkLocation, String adsLocation) {
        InterstitialIronSource.ShowInterstitial(sdkLocation, adsLocation);
    }

    public static void NotifyEvent(int adType, String sdkName, int event, String adsLocation) {
        // Fills the error fields with 0, 0 and a single-space message; the seven-argument overload
        // lets callers pass "" or real codes instead.
        IronSourceNotifyEvent(adType, sdkName, event, 0, 0, " ", adsLocation);
    }

    public static void NotifyEvent(int adType, String sdkName, int event, int errorCode, int partnerErrorCode, String partnerErrorMessage, String adsLocation) {
        IronSourceNotifyEvent(adType, sdkName, event, errorCode, partnerErrorCode, partnerErrorMessage, adsLocation);
    }

    /**
     * Implemented in native code through JNI; every event from Configure and the three format
     * classes ends here.
     */
    private static native void IronSourceNotifyEvent(int adType, String sdkName, int event, int errorCode, int partnerErrorCode, String partnerErrorMessage, String adsLocation);
    /**
     * Also native, and called directly by the format classes with the ad type and either an SDK
     * error code or a fixed one.
     */
    public static native void ReportInternalError(int adType, int errorCode);

}
