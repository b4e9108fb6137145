package com.solsatra.adsmanager;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Logging for the ads code, and the banner's place: anchor is a Gravity value for the banner inside
 * the full-screen banner layer, x and y its margins in pixels from that side.
 */
class JavaUtils
{
    private static final String TAG = "AdsManager";
    private static int bannerPosX = 0;
    private static int bannerPosY = 0;
    private static int bannerAnchor = 0;

    private static String line(String file, String function, String message)
    {
        return file.trim() + " " + function.trim() + ": " + message;
    }

    static void AdsManagerLog(String file, String function, String message)
    {
        Log.d(TAG, line(file, function, message));
    }

    static void AdsManagerLogInfo(String file, String function, String message)
    {
        Log.i(TAG, line(file, function, message));
    }

    static void AdsManagerLogWarning(String file, String function, String message)
    {
        Log.w(TAG, line(file, function, message));
    }

    static void AdsManagerLogError(String file, String function, String message)
    {
        Log.e(TAG, line(file, function, message));
    }

    static void SetBannerPositionAndAnchor(int x, int y, int anchor)
    {
        bannerPosX = x;
        bannerPosY = y;
        bannerAnchor = anchor;
    }

    /**
     * Puts BannerIronSource.bannerLayout at the kept place. The margins are set on both sides, so
     * whichever side the anchor names is x or y pixels away.
     */
    static void PlaceBanner()
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, bannerAnchor);
        params.setMargins(bannerPosX, bannerPosY, bannerPosX, bannerPosY);
        BannerIronSource.bannerLayout.setLayoutParams(params);
    }
}
