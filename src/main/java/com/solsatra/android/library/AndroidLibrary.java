/*
 * Builds the seven plug-ins afresh on each Create, after handing the activity to SUtils, and
 * starts them in list order. Pause and Resume call each plug-in's pre and post hooks back to back,
 * one plug-in after another in that same order. onActivityResult offers a result down the list and
 * stops at the first plug-in that claims it.
 */
package com.solsatra.android.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.CBHM.PackageUtils.AndroidUtils;
import com.quaratra.ANMP.CBHM.PackageUtils.ClipboardPlugin;
import com.quaratra.ANMP.CBHM.PackageUtils.LocationPlugin;
import com.quaratra.ANMP.CBHM.PackageUtils.LogoViewPlugin;
import com.quaratra.ANMP.CBHM.PackageUtils.PermissionPlugin;
import com.quaratra.ANMP.CBHM.PackageUtils.WifiInfoPlugin;
import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;
import com.solsatra.adsmanager.AdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the plug-ins with the activity and its layout and forwards the activity's pause, resume
 * and results to them. Before Create, the plug-in list is empty, so Pause, Resume and
 * onActivityResult do nothing.
 */
public class AndroidLibrary
{
	private static final String TAG = "AndroidLibrary";
	private final List<PluginLifecycle> plugins = new ArrayList<PluginLifecycle>();

	/**
	 * Holds Create's arguments; each setter returns the same object, so calls chain. Create reads
	 * activity and viewGroup from it.
	 */
	public static class CreationSettings
	{
		Activity activity;
		ViewGroup viewGroup;
		boolean useCrashlytics;
		boolean useInstaller;

		public CreationSettings setActivity(Activity activity)
		{
			this.activity = activity;
			return this;
		}

		public CreationSettings setViewGroup(ViewGroup viewGroup)
		{
			this.viewGroup = viewGroup;
			return this;
		}

		public CreationSettings setUseCrashlytics(boolean useCrashlytics)
		{
			this.useCrashlytics = useCrashlytics;
			return this;
		}

		public CreationSettings setUseInstaller(boolean useInstaller)
		{
			this.useInstaller = useInstaller;
			return this;
		}
	}

	public void Create(Bundle savedInstanceState, CreationSettings settings)
	{
		// Set before any plug-in starts, so SUtils.getActivity already returns this activity
		// inside every onPluginStart.
		SUtils.setActivity(settings.activity);
		// Clearing makes a second Create replace the plug-ins instead of starting duplicates.
		plugins.clear();
		plugins.add(new WifiInfoPlugin());
		plugins.add(new PermissionPlugin());
		plugins.add(new AndroidUtils());
		plugins.add(new ClipboardPlugin());
		plugins.add(new LogoViewPlugin());
		plugins.add(new LocationPlugin());
		plugins.add(new AdsManager());
		for (PluginLifecycle plugin : plugins)
		{
			plugin.onPluginStart(settings.activity, settings.viewGroup);
			Log.i(TAG, "Plug-in started: " + plugin.getClass().getSimpleName());
		}
	}

	public void Pause()
	{
		for (PluginLifecycle plugin : plugins)
		{
			plugin.onPreNativePause();
			plugin.onPostNativePause();
		}
	}

	public void Resume()
	{
		for (PluginLifecycle plugin : plugins)
		{
			plugin.onPreNativeResume();
			plugin.onPostNativeResume();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (PluginLifecycle plugin : plugins)
		{
			// The first plug-in in list order that returns true ends the loop, and later ones
			// never see the result.
			if (plugin.onActivityResult(requestCode, resultCode, data))
			{
				return;
			}
		}
	}
}
