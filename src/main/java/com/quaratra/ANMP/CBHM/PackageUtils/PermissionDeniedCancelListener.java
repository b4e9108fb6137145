/*
 * Cancel handler for the permission-denied dialog; it sets PermissionPlugin.dialogChoice to 1,
 * against 2 for retry and 3 for settings.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.content.DialogInterface;

class PermissionDeniedCancelListener implements DialogInterface.OnClickListener
{
	final PermissionDeniedDialogTask owner;
	
	PermissionDeniedCancelListener(PermissionDeniedDialogTask dt)
	{
		owner = dt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PermissionPlugin.dialogChoice = 1;
	}
}
