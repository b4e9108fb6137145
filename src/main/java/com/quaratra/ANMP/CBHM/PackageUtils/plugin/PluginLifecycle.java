package com.quaratra.ANMP.CBHM.PackageUtils.plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * A plug-in that AndroidLibrary starts with the activity and its layout, and to which it forwards
 * pause, resume and activity results. A plug-in overrides only the calls it acts on.
 */
public interface PluginLifecycle
{
	void onPluginStart(Activity activity, ViewGroup layout);

	default void onPreNativePause()
	{
	}

	default void onPostNativePause()
	{
	}

	default void onPreNativeResume()
	{
	}

	default void onPostNativeResume()
	{
	}

	/**
	 * Returns true when the plug-in handled the result, so no other plug-in is offered it.
	 */
	default boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}
}
