/*
 * Shows a modal dialog after a permission is denied. It always has a Cancel button, plus either an
 * open-settings or a retry button as openSettings selects. Each button's listener writes its own
 * value into PermissionPlugin.dialogChoice: 1 for cancel, 2 for retry, 3 for settings. Once the
 * dialog is shown, its title and message are centered.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.CBHM.R;

final class PermissionDeniedDialogTask implements Runnable
{
	final String title;
	final String message;
	final boolean openSettings;
	
	PermissionDeniedDialogTask(String title, String message, boolean openSettings)
	{
		this.title = title;
		this.message = message;
		this.openSettings = openSettings;
	}
	
	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(PermissionPlugin.activity);
		builder.setTitle(title).setMessage(message).setCancelable(false);
		builder.setNegativeButton(R.string.UTILS_SKB_CANCEL, new PermissionDeniedCancelListener(this));
		if(openSettings)
		{
			builder.setPositiveButton(R.string.UTILS_SKB_OPEN_SETTINGS, new OpenSettingsListener(this));
		}
		else
		{
			builder.setPositiveButton(R.string.UTILS_SKB_RETRY, new RetryPermissionListener(this));
		}
		AlertDialog alert = builder.create();
		// With cancelling and outside touches disabled, only a button press closes the dialog, so
		// dialogChoice is always written when it closes this way.
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.show();
		// The title view has no public id, so it is looked up by name in the android package.
		// getIdentifier returns 0 when the name is absent, which skips centering the title.
		int textViewId = SUtils.getApplicationContext().getResources().getIdentifier("alertTitle", "id", "android");
		if (textViewId > 0) 
		{
			TextView alertTitle = alert.findViewById(textViewId);
			if (alertTitle != null)
			{
				alertTitle.setGravity(Gravity.CENTER);
			}
		}
		// These lookups come after show(), because the dialog's content views are found only once
		// it has been shown.
		TextView alertText = alert.findViewById(android.R.id.message);
		alertText.setGravity(Gravity.CENTER);
	}
}
