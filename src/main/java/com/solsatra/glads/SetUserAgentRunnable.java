/*
 * Sets the user agent string the ad web view sends with its requests; null or empty restores the
 * system default.
 */
package com.solsatra.glads;

/** Set ad user agent */
class SetUserAgentRunnable implements Runnable
{
	final AndroidWebView view;
	final String userAgent;

	SetUserAgentRunnable(AndroidWebView view, String userAgent)
	{
		this.view = view;
		this.userAgent = userAgent;
	}

	@Override
	public void run()
	{
		view.webView.getSettings().setUserAgentString(userAgent);
	}
}
