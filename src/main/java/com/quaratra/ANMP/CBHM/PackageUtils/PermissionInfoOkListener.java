/*
 * OK handler for the permission info dialog; it only sets PermissionPlugin.infoDialogClosed, to
 * record that the user dismissed the dialog.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.content.DialogInterface;

class PermissionInfoOkListener implements DialogInterface.OnClickListener
{
	final PermissionInfoDialogTask owner;
	
	PermissionInfoOkListener(PermissionInfoDialogTask dt)
	{
		owner = dt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PermissionPlugin.infoDialogClosed = true;
	}
}
