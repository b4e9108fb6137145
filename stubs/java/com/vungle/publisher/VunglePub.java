// Stand-in for the Vungle publisher SDK (com.vungle.publisher.VunglePub). It serves no network ads:
// the placements given at init can be loaded and played, and every call answers through the
// listeners at once.
package com.vungle.publisher;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the real SDK, which downloads ads and calls back later, init and loadAd answer at once,
 * loading works for any placement named at init, and each load allows one playAd.
 */
public class VunglePub
{
    public static final String VERSION = "stand-in 1.0";

    private static final VunglePub instance = new VunglePub();

    private final Set<String> placementIds = new HashSet<String>();
    private final Set<String> loadedIds = new HashSet<String>();
    private final AdConfig globalAdConfig = new AdConfig();
    private VungleAdEventListener eventListener;

    public static VunglePub getInstance()
    {
        return instance;
    }

    public void init(Context context, String appId, String[] placementIds, VungleInitListener initListener)
    {
        this.placementIds.clear();
        loadedIds.clear();
        if (appId == null || appId.isEmpty())
        {
            initListener.onFailure(new IllegalArgumentException("The app id is empty"));
            return;
        }
        this.placementIds.addAll(Arrays.asList(placementIds));
        initListener.onSuccess();
    }

    public void setEventListener(VungleAdEventListener listener)
    {
        eventListener = listener;
    }

    public void loadAd(String placementId)
    {
        boolean known = placementIds.contains(placementId);
        if (known)
        {
            loadedIds.add(placementId);
        }
        eventListener.onAdAvailabilityUpdate(placementId, known);
    }

    public boolean isAdPlayable(String placementId)
    {
        return loadedIds.contains(placementId);
    }

    public void playAd(String placementId, AdConfig config)
    {
        if (loadedIds.remove(placementId))
        {
            eventListener.onAdStart(placementId);
            eventListener.onAdEnd(placementId, true, false);
        }
        else
        {
            eventListener.onUnableToPlayAd(placementId, "No ad loaded for this placement");
        }
    }

    public AdConfig getGlobalAdConfig()
    {
        return globalAdConfig;
    }
}
