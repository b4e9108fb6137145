/*
 * Carries a placement name to posted work that asks the IronSource SDK to show an interstitial for
 * it.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

class ShowInterstitialRunnable implements Runnable
{
    final String placement;

    ShowInterstitialRunnable(String placement)
    {
        this.placement = placement;
    }

    @Override
    public void run()
    {
        IronSource.showInterstitial(placement);
    }
}
