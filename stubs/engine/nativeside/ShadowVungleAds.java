// Stand-in for the game's native side: the natives of VungleAds, recorded in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.adsmanager.VungleAds", isInAndroidSdk = false)
public class ShadowVungleAds
{
    @Implementation
    protected static void VungleNotifyEvent(int adType, String sdkLocationOrAppID, int event, int arg0, int arg1, String message, String adsLocation)
    {
        NativeCalls.record("VungleNotifyEvent", adType, sdkLocationOrAppID, event, arg0, arg1, message, adsLocation);
    }

    @Implementation
    protected static void ReportInternalError(int error, int msg)
    {
        NativeCalls.record("VungleReportInternalError", error, msg);
    }
}
