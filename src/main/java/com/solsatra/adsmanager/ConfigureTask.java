package com.solsatra.adsmanager;

import com.vungle.publisher.VunglePub;

/**
 * Posted by VungleAds.Configure: makes the listener instance and its placement map, then starts
 * the SDK, whose init callback sends the configuration event.
 */
class ConfigureTask implements Runnable
{
    final String appID;
    final String[] ids;
    final String customID;

    ConfigureTask(String appID, String[] ids, String customID)
    {
        this.appID = appID;
        this.ids = ids;
        this.customID = customID;
    }

    @Override
    public void run()
    {
        VungleAds.instance = new VungleAds();
        VungleAds.sessionId = customID;
        VungleAds.vunglePub = VunglePub.getInstance();
        VungleAds.vunglePub.setEventListener(VungleAds.instance);
        VungleAds.vunglePub.init(AdsManager.activity, appID, ids, VungleAds.instance);
    }
}
