/*
 * Runs the given script in the ad web view's current page by loading it as a javascript: URL.
 */
package com.solsatra.glads;

/** Evaluates JavaScript from Native*/
class EvaluateJsRunnable implements Runnable
{
	final AndroidWebView view;
	final String script;

	EvaluateJsRunnable(AndroidWebView view, String script)
	{
		this.view = view;
		this.script = script;
	}

	@Override
	public void run()
	{
		view.webView.loadUrl("javascript:" + script);
	}
}
