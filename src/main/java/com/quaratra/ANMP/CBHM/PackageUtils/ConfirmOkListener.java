/*
 * OK-button handler for the confirm dialog; it marks the dialog in AndroidUtils as both answered
 * and confirmed.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.content.DialogInterface;

class ConfirmOkListener implements DialogInterface.OnClickListener
{
	final ConfirmDialogTask owner;
	
	ConfirmOkListener(ConfirmDialogTask dt)
	{
		owner = dt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		AndroidUtils.dialogAnswered = true;
		AndroidUtils.dialogConfirmed = true;
	}
}
