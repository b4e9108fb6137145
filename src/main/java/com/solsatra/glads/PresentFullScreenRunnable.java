/*
 * Shows the ad web view full screen. It is stretched to fill its parent and presented on the top
 * layer. The requested orientation is then applied, and only after that is the view made visible.
 */
package com.solsatra.glads;

import android.widget.RelativeLayout;

import com.quaratra.ANMP.CBHM.GLUtils.TopLayer;

/** Shows the ad in full screen, used for interstitial, rewarded, full screen banner */
class PresentFullScreenRunnable implements Runnable
{
	final AndroidWebView view;
	final int orientation;
	
	PresentFullScreenRunnable(AndroidWebView view, int orientation)
	{
		this.view = view;
		this.orientation = orientation;
	}

	@Override
	public void run()
	{
		view.isPresentingFullScreen = true;
		view.webView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		TopLayer.Present(view.webView);
		view.SetOrientation(orientation);
		// Visibility comes last, so the view is not shown before it has its full-screen size,
		// layer and orientation.
		view.webView.setVisibility(android.view.View.VISIBLE);
	}
}
