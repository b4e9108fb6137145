/*
 * Re-places the banner at the position JavaUtils keeps, then makes it visible.
 */
package com.solsatra.adsmanager;

import android.view.View;

class ShowBannerRunnable implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.PlaceBanner();
        BannerIronSource.bannerLayout.setVisibility(View.VISIBLE);
    }
}
