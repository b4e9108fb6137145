package com.solsatra.glads;

import android.content.pm.ActivityInfo;

/**
 * Locks the orientation to landscape, portrait or full sensor.
 */
final class OrientationLocker implements Runnable
{
    /**
	 * Orientation to set.
	 * 2 is landscape, 1 is portrait, 0 lets the sensor decide
	 */
    final int orientation;

    OrientationLocker(int orientation)
    {
        this.orientation = orientation;
    }

    @Override
    public void run()
    {
        // save previous orientation so it can be restored
        if (Utils.previousOrientation == -1)
        {
            Utils.previousOrientation = Utils.getActivity().getRequestedOrientation();
        }
		if (orientation == 2)
		{
			Utils.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		else
        if (orientation == 1)
		{
			Utils.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		else
        if (orientation == 0)
		{
			Utils.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
    }
}
