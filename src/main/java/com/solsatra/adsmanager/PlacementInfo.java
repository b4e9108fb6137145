package com.solsatra.adsmanager;

/**
 * What VungleAds keeps for one SDK placement id: the game's ads location and the ad type (1
 * interstitial, 3 incentivized).
 */
class PlacementInfo
{
    final String adsLocation;
    final String sdkLocation;
    final int type;

    PlacementInfo(String adsLocation, String sdkLocation, int type)
    {
        this.adsLocation = adsLocation;
        this.sdkLocation = sdkLocation;
        this.type = type;
    }
}
