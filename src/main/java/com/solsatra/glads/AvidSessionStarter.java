package com.solsatra.glads;

import com.integralads.avid.library.solsatra.session.AvidAdSessionManager;
import com.integralads.avid.library.solsatra.session.ExternalAvidAdSessionContext;

/**
 * Starts the AVID session for a specific ad.
 */
class AvidSessionStarter implements Runnable {
    /** AvidSDK object that handles the session */
    final AvidSDK sdk;
    /** Identifier passed to the session context */
    final String adId;
    /** Is it a video ad? */
    final boolean video;

    AvidSessionStarter(AvidSDK sdk, String adId, boolean video)
    {
        this.sdk = sdk;
        this.adId = adId;
        this.video = video;
    }

    @Override
    public void run()
    {
        // Create the session
        ExternalAvidAdSessionContext context = new ExternalAvidAdSessionContext(adId);

        // Start the session
        if (video)
        {
            sdk.avidSession = AvidAdSessionManager.startAvidVideoAdSession(
                    Utils.getActivity().getApplicationContext(), context);
        }
        else
        {
            sdk.avidSession = AvidAdSessionManager.startAvidDisplayAdSession(
                    Utils.getActivity().getApplicationContext(), context);
        }
    }
}
