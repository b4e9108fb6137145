/*
 * Removes LogoViewPlugin's logo view from its parent layout, drops its image and nulls the
 * reference, so ShowLogoTask cannot run again until a new view is assigned.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.view.View;

class HideLogoTask implements Runnable
{
	final LogoViewPlugin owner;
	
	HideLogoTask(LogoViewPlugin plugin)
	{
		owner = plugin;
	}
	
	@Override
    public void run()
	{
		owner.logoView.setVisibility(View.GONE);
 	    owner.parentLayout.removeViewInLayout(owner.logoView);
 	    // Resource 0 clears the drawable, so the image is not kept by the detached view.
 	    owner.logoView.setImageResource(0);
 	    owner.logoView = null;
	}
}
