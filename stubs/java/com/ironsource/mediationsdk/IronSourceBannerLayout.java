// Stand-in for the IronSource mediation SDK's banner view: a plain layout that shows as a solid
// coloured strip of banner size, in place of a network ad.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout
{
    private BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity)
    {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
    }

    public void setBannerListener(BannerListener listener)
    {
        bannerListener = listener;
    }

    public BannerListener getBannerListener()
    {
        return bannerListener;
    }
}
