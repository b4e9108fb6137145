package com.solsatra.glads;

import android.view.View;

/** Calls the native function when the button is clicked */
class ButtonClickListener implements View.OnClickListener
{
	final AddButtonRunnable parent;

	ButtonClickListener(AddButtonRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		AndroidWebView.NativeButtonClicked(parent.view.parent, v.getId());
	}
}
