/*
 * Adds LogoViewPlugin's logo view to its parent layout and focuses it; logoView must be non-null
 * here.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

class ShowLogoTask implements Runnable
{
	final LogoViewPlugin owner;
	
	ShowLogoTask(LogoViewPlugin plugin)
	{
		owner = plugin;
	}
	
	@Override
	public void run()
    {
		owner.parentLayout.addView(owner.logoView);
		owner.logoView.requestFocus();
    }
}
