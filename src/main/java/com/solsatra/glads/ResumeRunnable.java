/*
 * Resumes only a paused view: the WebView resumes first, then the page's onResume script runs, and
 * isPaused is cleared.
 */
package com.solsatra.glads;

/** Resumes the web view */
class ResumeRunnable implements Runnable
{
	final AndroidWebView view;

	ResumeRunnable(AndroidWebView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		if (view.isPaused)
		{
			view.webView.onResume();
			view.webView.loadUrl("javascript:onResume();");
			view.isPaused = false;
		}
	}
}
