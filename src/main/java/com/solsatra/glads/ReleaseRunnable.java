package com.solsatra.glads;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/** Releases the instance of the native web view*/
class ReleaseRunnable implements Runnable
{
	final AndroidWebView view;

	ReleaseRunnable(AndroidWebView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		// Mark the view as released
		view.isReleased = true;

		// Close the full screen view
		view.CloseFullScreen();

		// Set blank content and no listeners
		view.webView.setWebViewClient(new WebViewClient());
		view.webView.setWebChromeClient(new WebChromeClient());
		view.webView.loadUrl("about:blank");

		// Destroy
		RelativeLayout layout = Utils.getRootLayout();
		layout.removeView(view.webView);
		view.webView.destroy();
		view.webView = null;
	}
}
