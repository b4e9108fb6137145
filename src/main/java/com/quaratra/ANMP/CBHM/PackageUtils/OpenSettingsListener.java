/*
 * Open-settings handler for the permission-denied dialog; it records choice 3 in PermissionPlugin,
 * then opens this app's details page in the system settings.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenSettingsListener implements DialogInterface.OnClickListener
{
	final PermissionDeniedDialogTask owner;
	
	OpenSettingsListener(PermissionDeniedDialogTask dt)
	{
		owner = dt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PermissionPlugin.dialogChoice = 3;
		try
		{
			// The app details page is tried first. If starting it throws, the general application
			// settings list is opened instead. NEW_TASK lets the settings screen start as a task
			// of its own.
			Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	        intent.setData(Uri.parse("package:" + "com.quaratra.ANMP.CBHM"));
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        PermissionPlugin.activity.startActivity(intent);
		}
		catch(Exception e)
		{
			Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        PermissionPlugin.activity.startActivity(intent);	
		}
	}
}
