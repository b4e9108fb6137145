/*
 * Builds and shows a modal confirm dialog on the activity from SUtils. An OK button is always
 * added, and a Cancel button only when cancelable is true. Their listeners report the answer
 * through the AndroidUtils flags.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.AlertDialog;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.CBHM.R;

final class ConfirmDialogTask implements Runnable
{
	final String title;
	final String message;
	final boolean cancelable;
	
	ConfirmDialogTask(String title, String message, boolean cancelable)
	{
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
	}
	
	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(SUtils.getActivity());
		builder.setTitle(title).setMessage(message).setCancelable(false);
		builder.setPositiveButton(R.string.UTILS_SKB_OK, new ConfirmOkListener(this));
		// Here cancelable only decides whether a Cancel button exists; the dialog itself stays
		// closed to back presses either way.
		if(cancelable)
		{
			builder.setNegativeButton(R.string.UTILS_SKB_CANCEL, new ConfirmCancelListener(this));
		}
		AlertDialog alert = builder.create();
		// Cancelling is turned off on the built dialog and outside touches are ignored, so the
		// user can leave it only by a button, which sets the answer flags.
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}
}
