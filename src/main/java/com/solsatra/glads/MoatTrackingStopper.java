package com.solsatra.glads;

/**
 * Stops MOAT tracking.
 */
class MoatTrackingStopper implements Runnable {
    /** The {@link MoatSDK} object associated with the tracker */
    final MoatSDK sdk;

    MoatTrackingStopper(MoatSDK sdk) { this.sdk = sdk; }

    @Override
    public void run() { sdk.HandleStopTracking(); }
}
