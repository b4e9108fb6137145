// Stand-in for the game's native side: the natives of IronSourceAds, recorded in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.adsmanager.IronSourceAds", isInAndroidSdk = false)
public class ShadowIronSourceAds
{
    @Implementation
    protected static void IronSourceNotifyEvent(int adType, String sdkName, int event, int errorCode, int partnerErrorCode, String partnerErrorMessage, String adsLocation)
    {
        NativeCalls.record("IronSourceNotifyEvent", adType, sdkName, event, errorCode, partnerErrorCode, partnerErrorMessage, adsLocation);
    }

    @Implementation
    protected static void ReportInternalError(int adType, int errorCode)
    {
        NativeCalls.record("IronSourceReportInternalError", adType, errorCode);
    }
}
