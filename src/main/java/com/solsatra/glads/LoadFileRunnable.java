/*
 * Runnable that loads a local file into an ad's web view by turning the path into a file URL.
 */
package com.solsatra.glads;

/** Loads the WebView from file*/
class LoadFileRunnable implements Runnable
{
	final AndroidWebView view;
	final String path;

	LoadFileRunnable(AndroidWebView view, String path)
	{
		this.view = view;
		this.path = path;
	}

	@Override
	public void run()
	{
		view.webView.loadUrl("file://" + path);
	}
}
