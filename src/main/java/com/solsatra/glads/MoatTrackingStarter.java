package com.solsatra.glads;

import android.webkit.WebView;

import com.ixdenor.analytics.mobile.glft.MoatFactory;

/**
 * Creates a MOAT tracker and starts tracking.
 */
class MoatTrackingStarter implements Runnable {
    /** {@link MoatSDK} object to be used */
    final MoatSDK sdk;
    /** Reference to the {@link AndroidWebView} object to be tracked */
    final Object adView;

    MoatTrackingStarter(MoatSDK sdk, Object adView)
    {
        this.sdk = sdk;
        this.adView = adView;
    }

    @Override
    public void run()
    {
        sdk.HandleStopTracking(); // Stop any previous tracking
        WebView webView = ((AndroidWebView) adView).GetWebView();

        try
        {
            sdk.tracker = MoatFactory.create().createWebAdTracker(webView);
            sdk.tracker.setActivity(Utils.getActivity());
            sdk.tracker.startTracking();
        }
        catch (Exception e) {} // Do nothing
    }
}
