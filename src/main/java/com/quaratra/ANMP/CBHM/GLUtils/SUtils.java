package com.quaratra.ANMP.CBHM.GLUtils;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the game's activity, which AndroidLibrary hands over when it starts.
 */
public class SUtils
{
	private static Activity activity;

	public static void setActivity(Activity act)
	{
		activity = act;
	}

	public static Activity getActivity()
	{
		return activity;
	}

	public static Context getApplicationContext()
	{
		return activity.getApplicationContext();
	}
}
