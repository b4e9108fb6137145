/*
 * Posted work that puts the banner at the position and anchor JavaUtils keeps.
 */
package com.solsatra.adsmanager;

class ChangeBannerRunnable implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.PlaceBanner();
    }
}
