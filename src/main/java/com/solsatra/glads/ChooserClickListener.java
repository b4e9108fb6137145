package com.solsatra.glads;

import android.content.DialogInterface;

/** Listener called when the user wants to take a photo or choose from library */
final class ChooserClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int item)
	{
		switch (item)
		{
			case 0:
				FileChooserHelper.launchCamera();
				break;
			case 1:
				FileChooserHelper.launchGallery();
				break;
		}
	}
}
