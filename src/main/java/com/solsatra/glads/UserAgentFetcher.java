package com.solsatra.glads;

import android.content.Context;
import android.webkit.WebView;

/** Fetches the user agent from an initialized WebView */
final class UserAgentFetcher implements Runnable
{
	UserAgentFetcher() {}

	@Override
	public void run()
	{
		Context context = Utils.getContext();
		WebView wv = new WebView(context);

		AndroidDevice.userAgent = wv.getSettings().getUserAgentString();
		wv.destroy();
	}
}
