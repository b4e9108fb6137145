/*
 * Cancel-button handler for the confirm dialog; it records in AndroidUtils that the dialog was
 * answered but not confirmed.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener
{
	final ConfirmDialogTask owner;
	
	ConfirmCancelListener(ConfirmDialogTask dt)
	{
		owner = dt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		AndroidUtils.dialogAnswered = true;
		AndroidUtils.dialogConfirmed = false;
	}
}
