package com.solsatra.glads;

/**
 * Restores the orientation changed by {@link OrientationLocker}.
 */
final class OrientationRestorer implements Runnable
{
    OrientationRestorer() {}

    @Override
    public void run()
    {
        Utils.getActivity().setRequestedOrientation(Utils.previousOrientation);
    }
}
