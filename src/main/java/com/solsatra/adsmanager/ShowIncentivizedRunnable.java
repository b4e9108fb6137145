/*
 * Carries a placement name to posted work that asks the IronSource SDK to show a rewarded video
 * for it.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

class ShowIncentivizedRunnable implements Runnable
{
    final String placement;

    ShowIncentivizedRunnable(String placement)
    {
        this.placement = placement;
    }

    @Override
    public void run()
    {
        IronSource.showRewardedVideo(placement);
    }
}
