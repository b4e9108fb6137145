/*
 * Starts loading the given URL in the ad's existing web view, replacing the current page.
 */
package com.solsatra.glads;

/** Loads the view with url */
class LoadUrlRunnable implements Runnable
{
	final AndroidWebView view;
	final String url;

	LoadUrlRunnable(AndroidWebView view, String url)
	{
		this.view = view;
		this.url = url;
	}

	@Override
	public void run()
	{
		view.webView.loadUrl(url);
	}
}
