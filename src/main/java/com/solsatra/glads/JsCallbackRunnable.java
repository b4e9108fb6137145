/*
 * Evaluates a script in the page and hands its result, together with the caller's integer, to the
 * page's GLAdsV2.OnJavaScriptEvaluated.
 */
package com.solsatra.glads;

/** Call the JavaScript callback for an evaluated JavaScript block */
class JsCallbackRunnable implements Runnable
{
	final AndroidWebView view;
	final String script;
	final int result;

	JsCallbackRunnable(AndroidWebView view, String script, int result) 
	{
		this.view = view;
		this.script = script;
		this.result = result;
	}

	@Override
	public void run()
	{
		// For script 1+1 and result 7, this loads
		// javascript:GLAdsV2.OnJavaScriptEvaluated(eval("1+1"), 7);
		String jsPost = "javascript:GLAdsV2.OnJavaScriptEvaluated(eval(\"%s\"), %d);";
		view.webView.loadUrl(String.format(jsPost, script, result));
	}
}
