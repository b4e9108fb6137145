package com.solsatra.adsmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;

/**
 * The first load makes the full-screen banner layer over the game and the banner in it, placed and
 * hidden; every load then asks the SDK for a banner for sdkLocation.
 */
class LoadBannerRunnable implements Runnable
{
    final String sdkLocation;
    final String adsLocation;

    LoadBannerRunnable(String sdkLocation, String adsLocation)
    {
        this.sdkLocation = sdkLocation;
        this.adsLocation = adsLocation;
    }

    @Override
    public void run()
    {
        if (BannerIronSource.bannerLayout == null)
        {
            BannerIronSource.frameLayout = new FrameLayout(AdsManager.activity);
            AdsManager.activity.addContentView(BannerIronSource.frameLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            BannerIronSource.bannerLayout = IronSource.createBanner(AdsManager.activity);
            BannerIronSource.bannerLayout.setBannerListener(IronSourceAds.banner);
            BannerIronSource.bannerLayout.setVisibility(View.GONE);
            JavaUtils.PlaceBanner();
            BannerIronSource.frameLayout.addView(BannerIronSource.bannerLayout);
        }
        IronSource.loadBanner(BannerIronSource.bannerLayout, sdkLocation);
    }
}
