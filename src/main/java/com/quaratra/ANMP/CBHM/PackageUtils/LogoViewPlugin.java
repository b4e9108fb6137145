package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.Activity;
import android.view.ViewGroup;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;

/**
 * Shows one logo image over the game's layout. The commands act on the plug-in that AndroidLibrary
 * started last.
 */
public class LogoViewPlugin implements PluginLifecycle
{
	private static LogoViewPlugin instance = null;
	ViewGroup parentLayout = null;
	FixedSizeImageView logoView = null;

	@Override
	public void onPluginStart(Activity act, ViewGroup layout)
	{
		parentLayout = layout;
		instance = this;
	}

	/**
	 * Does nothing while a logo shows. The view is laid out at exactly width by height pixels.
	 */
	public static void ShowLogo(int resId, int width, int height)
	{
		if (instance.logoView == null)
		{
			instance.logoView = new FixedSizeImageView(SUtils.getActivity(), resId, width, height);
			instance.logoView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
			SUtils.getActivity().runOnUiThread(new ShowLogoTask(instance));
		}
	}

	public static void HideLogo()
	{
		if (instance.logoView != null)
		{
			SUtils.getActivity().runOnUiThread(new HideLogoTask(instance));
		}
	}
}
