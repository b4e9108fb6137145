package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.Activity;
import android.widget.ImageView;

class FixedSizeImageView extends ImageView
{
	public FixedSizeImageView(Activity activity, int resId, int iWidth, int iHeight)
	{
		super(activity);
		setImageResource(resId);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		setFixedSize(iWidth, iHeight);
	}
	
    /**
     * Equal minimum and maximum sizes pin the view, so 64 by 32 stays 64 by 32.
     */
    public void setFixedSize(int iWidth, int iHeight)
    {
        setMinimumWidth(iWidth);
        setMinimumHeight(iHeight);
        setMaxWidth(iWidth);
    	setMaxHeight(iHeight);
    }
}
