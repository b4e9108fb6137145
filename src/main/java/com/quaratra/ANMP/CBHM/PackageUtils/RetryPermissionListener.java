/*
 * Retry handler for the permission-denied dialog; it stores choice 2 in
 * PermissionPlugin.dialogChoice to record that the user chose retry.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.content.DialogInterface;

class RetryPermissionListener implements DialogInterface.OnClickListener
{
	final PermissionDeniedDialogTask owner;
	
	RetryPermissionListener(PermissionDeniedDialogTask dt)
	{
		owner = dt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PermissionPlugin.dialogChoice = 2;
	}
}
