package com.solsatra.glads;

import android.content.DialogInterface;

/** Listener called when the user cancels choosing an image */
final class ChooserCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog)
	{
		FileChooserHelper.deliverResult(null);
	}
}
