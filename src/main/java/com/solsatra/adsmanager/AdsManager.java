package com.solsatra.adsmanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;

/**
 * The activity the ads are shown on, and the main-thread handler that the ad work is posted to.
 */
public class AdsManager implements PluginLifecycle
{
    static Activity activity;
    static Handler handler;

    @Override
    public void onPluginStart(Activity act, ViewGroup layout)
    {
        activity = act;
        handler = new Handler(Looper.getMainLooper());
    }
}
