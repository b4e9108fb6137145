package com.solsatra.glads;

import android.graphics.Color;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/** Creates a web view that can show ads */
class CreateWebViewRunnable implements Runnable
{
	final AndroidWebView view;
	final AndroidWebView host;

	CreateWebViewRunnable(AndroidWebView view, AndroidWebView host)
	{
		this.view = view;
		this.host = host;
	}

	@Override
	public void run()
	{
		// Create the objects
		view.webView = new WebView(Utils.getContext());
		view.webView.setScrollContainer(false);
		view.webView.setVerticalScrollBarEnabled(false);
		view.webView.setHorizontalScrollBarEnabled(false);
		view.webView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
		view.webView.getSettings().setJavaScriptEnabled(true);
		view.webView.setWebViewClient(new GLWebViewClient(host));
		view.webView.setWebChromeClient(new AdChromeClient(host));
		view.webView.setVisibility(android.view.View.GONE);
		view.webView.setBackgroundColor(Color.TRANSPARENT);
		view.webView.getSettings().setAppCacheEnabled(false);
		view.webView.getSettings().setSupportZoom(false);
		view.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		view.webView.getSettings().setSupportMultipleWindows(true);
		view.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			// Keeps pages loaded from file urls from reading other urls and files
			view.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			view.webView.getSettings().setAllowFileAccessFromFileURLs(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Allows http content inside a https call as Android is denying that type of call by default.
			view.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// Loads pages zoomed out to fit the content width
			view.webView.getSettings().setLoadWithOverviewMode(true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			// Enables HTML5 autoplay
			view.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		// Setup interaction
		view.webView.setOnTouchListener(host);
		view.webView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// Add the views to the activity
		RelativeLayout layout = Utils.getRootLayout();
		layout.addView(view.webView);
		
		// Register Java interface for JavaScript
		view.webView.addJavascriptInterface(
				new WebViewJavaScriptInterface(host),
				"GLAdsV2");
	}
}
