/*
 * Clears the ad web view's cache, including its disk files, and its back/forward history, then
 * removes every cookie from the app-wide CookieManager.
 */
package com.solsatra.glads;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/** Clear the ad cache */
class ClearCacheRunnable implements Runnable
{
	final AndroidWebView view;

	ClearCacheRunnable(AndroidWebView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		view.webView.clearCache(true);
		view.webView.clearHistory();

		// From LOLLIPOP_MR1 on, cookies are removed asynchronously and flush persists the change.
		// Older versions wrap the removal in a CookieSyncManager start/stop/sync cycle.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookies(null);
			cookieManager.flush();
		}
		else
		{
			Context c = view.webView.getContext();
			CookieSyncManager mgr = CookieSyncManager.createInstance(c);
			mgr.startSync();
			CookieManager cm = CookieManager.getInstance();
			cm.removeAllCookie();
			cm.removeSessionCookie();
			mgr.stopSync();
			mgr.sync();
		}
	}
}
