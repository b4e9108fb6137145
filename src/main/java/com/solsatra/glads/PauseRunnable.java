/*
 * Pauses the ad at most once: the page's onPause script runs first, then the WebView is paused,
 * and isPaused blocks repeats.
 */
package com.solsatra.glads;

/** Pauses the web view */
class PauseRunnable implements Runnable
{
	final AndroidWebView view;

	PauseRunnable(AndroidWebView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		if (!view.isPaused)
		{
			view.webView.loadUrl("javascript:onPause();");
			view.webView.onPause();
			view.isPaused = true;
		}
	}
}
