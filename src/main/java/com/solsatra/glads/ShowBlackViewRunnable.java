/*
 * Puts one full-size black layer into the root layout beneath the ad web view. It is created only
 * once, because solidBlackView stays set afterwards.
 */
package com.solsatra.glads;

import android.graphics.Color;
import android.os.Build;
import android.widget.RelativeLayout;

/** Covers the view with a black view */
class ShowBlackViewRunnable implements Runnable {
	final AndroidWebView view;

	ShowBlackViewRunnable(AndroidWebView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		if (view.solidBlackView == null)
		{
			view.solidBlackView = new RelativeLayout(Utils.getActivity());
			view.solidBlackView.setBackgroundColor(Color.BLACK);

			RelativeLayout layout = Utils.getRootLayout();
			layout.addView(view.solidBlackView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));
			// The black layer was added on top, so the web view must be raised above it again.
			view.webView.bringToFront();
			// Before KitKat, the parent must be invalidated for bringToFront's new order to be
			// redrawn.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			{
				layout.invalidate();
			}
		}
	}
}
