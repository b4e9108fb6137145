/*
 * Drives IronSource interstitials. LoadInterstitial records the locations, sends an ADS_REQUEST
 * event and asks the SDK to load, and ShowInterstitial posts the show to AdsManager.handler. The
 * listener callbacks report readiness, opening, closing, clicks and failures as events with ad
 * type 1. LoadInterstitial is the only writer of the two static location fields, so every
 * callback, including those from a show, reports the locations of the most recent load.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

class InterstitialIronSource implements InterstitialListener {

    /**
     * Null until the first LoadInterstitial call, so any callback before that passes null
     * locations to NotifyEvent.
     */
    private static String sdkLocation;
    private static String adsLocation;

    public static void LoadInterstitial(String sdk_location, String ads_location)
    {
        sdkLocation = sdk_location;
        adsLocation = ads_location;

        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "LoadInterstitial", "Notify Event ADS_REQUEST");
        IronSourceAds.NotifyEvent(1, sdkLocation, 5, adsLocation);
        // Called directly on the caller's thread, unlike the show, which goes through the handler.
        // The result arrives as onInterstitialAdReady or onInterstitialAdLoadFailed.
        IronSource.loadInterstitial();
    }

    public static void ShowInterstitial(String sdk_location, String ads_location)
    {
        // ads_location is not stored here, so events from this show keep the values saved by the
        // last load.
        AdsManager.handler.post(new ShowInterstitialRunnable(sdk_location));
    }

    @Override
    public void onInterstitialAdReady() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdReady ", "IronSource Interstitial is ready.");
        // Event 0 tells the ads manager that the loaded ad can now be shown.
        IronSourceAds.NotifyEvent(1, sdkLocation, 0, adsLocation);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // Both failure callbacks report the SDK code as an internal error for ad type 1 and then
        // send ADS_ERROR with error code 0. A null error skips only the report.
        if (error != null) {
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdLoadFailed ", "IronSource load failed with code " + error.getErrorCode() + ": " + error.getErrorMessage());
            IronSourceAds.ReportInternalError(1, error.getErrorCode());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onInterstitialAdLoadFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(1, sdkLocation, 2, 0, 0, "", adsLocation);
    }

    @Override
    public void onInterstitialAdOpened() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdOpened ", "IronSource Interstitial OPENED.");
        IronSourceAds.NotifyEvent(1, sdkLocation, 1, adsLocation);
    }

    @Override
    public void onInterstitialAdClosed() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClosed ", "IronSource Interstitial CLOSED.");
        IronSourceAds.NotifyEvent(1, sdkLocation, 4, adsLocation);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        // A successful show only logs; the ads manager gets its view event from
        // onInterstitialAdOpened instead.
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowSucceeded ", "IronSource Interstitial Show Succeeded.");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        if (error != null) {
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowFailed ", "IronSource show failed with code " + error.getErrorCode() + ": " + error.getErrorMessage());
            IronSourceAds.ReportInternalError(1, error.getErrorCode());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onInterstitialAdShowFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(1, sdkLocation, 2, 0, 0, "", adsLocation);
    }

    @Override
    public void onInterstitialAdClicked() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "onInterstitialAdClicked", " ronSource Interstitial was clicked.");
        IronSourceAds.NotifyEvent(1, sdkLocation, 3, adsLocation);
    }
}
