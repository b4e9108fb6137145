package com.solsatra.adsmanager;

import android.view.View;

/**
 * Posted even when no banner was ever loaded, so it checks for one.
 */
class HideBannerRunnable implements Runnable
{
    @Override
    public void run()
    {
        if (BannerIronSource.bannerLayout != null)
        {
            BannerIronSource.bannerLayout.setVisibility(View.GONE);
        }
    }
}
