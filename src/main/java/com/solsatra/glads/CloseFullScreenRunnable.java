package com.solsatra.glads;

/** Closes the full screen portion of an ad view which type is not banner*/
class CloseFullScreenRunnable implements Runnable
{
	final AndroidWebView view;

	CloseFullScreenRunnable(AndroidWebView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		view.CloseFullScreen();
	}
}
