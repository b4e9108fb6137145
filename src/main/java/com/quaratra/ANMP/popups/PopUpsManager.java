package com.quaratra.ANMP.popups;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

/**
 * Made by the game with its activity and the Unity view; the popups live on that view.
 */
public class PopUpsManager
{
    public enum PopUpsError
    {
        E_SUCCESSFUL,
        E_FAILED_TO_CREATE_WEBVIEW,
        E_UNDEFINED;

        public int getValue()
        {
            return ordinal();
        }
    }

    public enum ViewState
    {
        E_VS_UNDEFINED,
        E_VS_VISIBLE,
        E_VS_INVISIBLE;

        public int getValue()
        {
            return ordinal();
        }
    }

    private final Activity activity;
    private final ViewGroup parentLayout;

    public PopUpsManager(Activity activity, ViewGroup parentLayout)
    {
        this.activity = activity;
        this.parentLayout = parentLayout;
    }

    public Activity getActivity()
    {
        return activity;
    }

    public ViewGroup getParentLayout()
    {
        return parentLayout;
    }

    /**
     * A link with a scheme opens as it is; one without is an app id and opens that app's store
     * page. A link that no app can open is logged and dropped.
     */
    public void openLink(String link)
    {
        Uri uri = Uri.parse(link);
        if (uri.getScheme() == null)
        {
            uri = Uri.parse("market://details?id=" + link);
        }
        try
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (ActivityNotFoundException e)
        {
            PopUpsBridgeClass.Log(3, "No app can open " + uri, "PopUpsManager.java", 74);
        }
    }
}
