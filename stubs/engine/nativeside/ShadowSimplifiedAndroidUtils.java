// Stand-in for the game's native side: the native of SimplifiedAndroidUtils, recorded in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.quaratra.ANMP.CBHM.PushNotification.SimplifiedAndroidUtils", isInAndroidSdk = false)
public class ShadowSimplifiedAndroidUtils
{
    @Implementation
    protected static void nativeSendRegistrationData(String registrationId)
    {
        NativeCalls.record("nativeSendRegistrationData", registrationId);
    }
}
