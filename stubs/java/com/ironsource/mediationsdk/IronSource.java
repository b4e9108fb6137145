// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk.IronSource). It serves no
// network ads: it keeps the state that the calls build and answers through the listeners at once.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Unlike the real SDK, which fetches ads over the network and calls the listeners later, each call
 * here answers on the caller's thread before returning, and readiness rests only on a non-empty
 * app key.
 */
public final class IronSource
{
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static LogListener logListener;
    private static boolean initialized = false;
    private static boolean interstitialReady = false;

    private IronSource()
    {
    }

    private static void log(String message)
    {
        if (logListener != null)
        {
            logListener.onLog("API", message, 1);
        }
    }

    /**
     * Only logged in this stub, whereas the real SDK keeps the consent and passes it to its ad
     * networks.
     */
    public static void setConsent(boolean consent)
    {
        log("setConsent(" + consent + ")");
    }

    public static void setInterstitialListener(InterstitialListener listener)
    {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener)
    {
        rewardedVideoListener = listener;
    }

    public static void setLogListener(LogListener listener)
    {
        logListener = listener;
    }

    public static void setUserId(String userId)
    {
        log("setUserId(" + userId + ")");
    }

    public static void setDynamicUserId(String dynamicUserId)
    {
        log("setDynamicUserId(" + dynamicUserId + ")");
    }

    /**
     * Ready from now on, unless the app key is empty.
     */
    public static void init(Activity activity, String appKey)
    {
        initialized = appKey != null && !appKey.isEmpty();
        interstitialReady = false;
        log("init(" + appKey + ")");
        if (rewardedVideoListener != null)
        {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(initialized);
        }
    }

    public static boolean isRewardedVideoAvailable()
    {
        return initialized;
    }

    /**
     * Always false here, whereas the real SDK answers from the placement's capping settings.
     */
    public static boolean isRewardedVideoPlacementCapped(String placementName)
    {
        return false;
    }

    public static void loadInterstitial()
    {
        if (initialized)
        {
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        }
        else
        {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "Init was not called"));
        }
    }

    public static void showInterstitial(String placementName)
    {
        if (interstitialReady)
        {
            interstitialReady = false;
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        }
        else
        {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No interstitial loaded"));
        }
    }

    public static void showRewardedVideo(String placementName)
    {
        if (isRewardedVideoAvailable())
        {
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdStarted();
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
            rewardedVideoListener.onRewardedVideoAdClosed();
        }
        else
        {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No rewarded video available"));
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity)
    {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName)
    {
        log("loadBanner(" + placementName + ")");
        if (banner.getBannerListener() == null)
        {
            return;
        }
        if (initialized)
        {
            banner.getBannerListener().onBannerAdLoaded();
        }
        else
        {
            banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError(508, "Init was not called"));
        }
    }
}
