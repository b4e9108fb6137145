package com.solsatra.glads;

/** Loads the view with html data with an optional base URL */
class LoadDataRunnable implements Runnable
{
	final AndroidWebView view;
	final String baseUrl;
	final String data;

	LoadDataRunnable(AndroidWebView view, String baseUrl, String data)
	{
		this.view = view;
		this.baseUrl = baseUrl;
		this.data = data;
	}

	@Override
	public void run()
	{
		view.webView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
	}
}
