/*
 * Bridges the IronSource banner format to the ads manager. The static entry points log each
 * request and hand view work to AdsManager.handler as posted tasks. The instance methods receive
 * SDK callbacks and forward them through IronSourceAds.NotifyEvent as numeric events with ad type
 * 0. The static bannerLayout field is the shared state: show and reposition requests only proceed
 * while it is non-null, and a show with no layout reports an error event instead.
 */
package com.solsatra.adsmanager;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

class BannerIronSource implements BannerListener {

    /**
     * Static, so one set of banner views exists per process however many listener instances are
     * created.
     */
    static FrameLayout frameLayout;
    static RelativeLayout relativeLayout;
    static IronSourceBannerLayout bannerLayout;

    public static void LoadBanner(String sdkLocation, String adsLocation) {

        JavaUtils.AdsManagerLog("BannerIronSource.java", "LoadBanner", " sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
        // Returns at once; the load itself happens when the handler runs the posted task.
        AdsManager.handler.post(new LoadBannerRunnable(sdkLocation, adsLocation));
    }

    public static void ShowBanner(String sdkLocation, String adsLocation) {

        JavaUtils.AdsManagerLog("BannerIronSource.java", "ShowBanner", " sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
        if (bannerLayout != null) {
            AdsManager.handler.post(new ShowBannerRunnable());
        } else {
            JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ShowBanner", "Notify Event ADS_ERROR");
            // With no layout nothing is posted, and the caller gets ADS_ERROR (event 2) with error
            // code 0.
            IronSourceAds.NotifyEvent(0,"",2,0,0,"","");
        }

    }

    public static  void ChangeBanner(int posX, int posY, int anchor)
    {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", posX, posY, anchor));
        // The position is stored even when no banner exists; only the repositioning task is
        // skipped in that case.
        JavaUtils.SetBannerPositionAndAnchor(posX, posY, anchor);
        if (bannerLayout != null)
            AdsManager.handler.post(new ChangeBannerRunnable());
    }

    public static  void HideBanner()
    {
        AdsManager.handler.post(new HideBannerRunnable());
        JavaUtils.AdsManagerLog("BannerIronSource.java", "HideBanner", "Notify Event ADS_FINISHED");
        // ADS_FINISHED (event 4) is sent right after posting, before the hide task has run, and
        // whether or not a banner was ever loaded.
        IronSourceAds.NotifyEvent(0,"",4,"");
    }

    @Override
    public void onBannerAdLoaded() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoaded","Notify Event ADS_LOADED");
        IronSourceAds.NotifyEvent(0, "", 0, 0, 0, "", "");
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        JavaUtils.AdsManagerLogError("BannerIronSource.java", "onBannerAdLoadFailed","Banner load failed (" + error.getErrorCode() + ") : " + error.getErrorMessage());
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoadFailed", "Notify Event ADS_ERROR");
        // The SDK error code travels in the errorCode slot, while the partner code stays 0.
        IronSourceAds.NotifyEvent(0,"",2,error.getErrorCode(),0,"","");
    }

    @Override
    public void onBannerAdClicked() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdClicked","Notify Event ADS_CLICKED");
        IronSourceAds.NotifyEvent(0,"",3,0,0,"","");
    }

    @Override
    public void onBannerAdScreenPresented() {
        // The presented, dismissed and left-application callbacks only log, so no event reaches
        // the ads manager.
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdScreenPresented","");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdScreenDismissed","");
    }

    @Override
    public void onBannerAdLeftApplication() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLeftApplication","");
    }
}
