package com.quaratra.ANMP.CBHM.GLUtils;

import android.view.View;

public class TopLayer
{
	/**
	 * Moves the view after its parent's other children, so it is drawn over them and gets touches
	 * first.
	 */
	public static void Present(View view)
	{
		view.bringToFront();
	}
}
