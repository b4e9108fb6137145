// Stand-in for the Vungle publisher SDK's ad event callbacks.
package com.vungle.publisher;

public interface VungleAdEventListener
{
    void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable);

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onUnableToPlayAd(String placementId, String reason);
}
