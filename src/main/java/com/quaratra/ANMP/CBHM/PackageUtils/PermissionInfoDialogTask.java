/*
 * Shows a modal information dialog with a single OK button on PermissionPlugin.activity; pressing
 * OK sets PermissionPlugin.infoDialogClosed. The title and message are centered after the dialog
 * appears.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.CBHM.R;

final class PermissionInfoDialogTask implements Runnable
{
	final String title;
	final String message;
	
	PermissionInfoDialogTask(String title, String message)
	{
		this.title = title;
		this.message = message;
	}
	
	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(PermissionPlugin.activity);
		builder.setTitle(title).setMessage(message).setCancelable(false);
		builder.setPositiveButton(R.string.UTILS_SKB_OK, new PermissionInfoOkListener(this));
		AlertDialog alert = builder.create();
		// Back presses and outside touches are disabled, so the dialog closes only through OK, and
		// the closed flag gets set.
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.show();
		// If the framework has no alertTitle id, getIdentifier returns 0 and the title keeps its
		// default alignment.
		int textViewId = SUtils.getApplicationContext().getResources().getIdentifier("alertTitle", "id", "android");
		if (textViewId > 0) 
		{
			TextView alertTitle = alert.findViewById(textViewId);
			if (alertTitle != null)
			{
				alertTitle.setGravity(Gravity.CENTER);
			}
		}
		TextView alertText = alert.findViewById(android.R.id.message);
		alertText.setGravity(Gravity.CENTER);
	}
}
