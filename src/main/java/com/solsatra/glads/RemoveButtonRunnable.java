/*
 * Finds a button added by AddButtonRunnable by its id and detaches it from the web view. The entry
 * stays in the buttons map.
 */
package com.solsatra.glads;

import android.widget.ImageButton;

/** Removes a button from the web view */
class RemoveButtonRunnable implements Runnable
{
	final AndroidWebView view;
	final int id;

	RemoveButtonRunnable(AndroidWebView view, int id)
	{
		this.view = view;
		this.id = id;
	}

	@Override
	public void run()
	{
		final ImageButton button = (ImageButton) view.buttons.get(id);
		view.webView.removeView(button);
	}
}
