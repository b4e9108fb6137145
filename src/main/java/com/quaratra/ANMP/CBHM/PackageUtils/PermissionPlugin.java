package com.quaratra.ANMP.CBHM.PackageUtils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;

/**
 * Location permission state and the permission dialogs. The game reads dialogChoice (0 open,
 * 1 cancel, 2 retry, 3 settings) and infoDialogClosed directly.
 */
public class PermissionPlugin implements PluginLifecycle
{
	static Activity activity = null;
	static int dialogChoice = 0;
	static boolean infoDialogClosed = false;

	@Override
	public void onPluginStart(Activity act, ViewGroup layout)
	{
		activity = act;
	}

	/**
	 * True when fine or coarse location is granted to the app.
	 */
	public static boolean isLocationPermissionEnabled()
	{
		return activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	public static void ShowPermissionInfoDialog(String title, String message)
	{
		infoDialogClosed = false;
		activity.runOnUiThread(new PermissionInfoDialogTask(title, message));
	}

	public static void ShowPermissionDeniedDialog(String title, String message, boolean openSettings)
	{
		dialogChoice = 0;
		activity.runOnUiThread(new PermissionDeniedDialogTask(title, message, openSettings));
	}
}
