// Stand-in for the game's native side: the natives of JNIBridge, recorded in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.quaratra.ANMP.CBHM.PackageUtils.JNIBridge", isInAndroidSdk = false)
public class ShadowJNIBridge
{
    @Implementation
    protected static void SetWifiScannerResult(int status, String json)
    {
        NativeCalls.record("SetWifiScannerResult", status, json);
    }

    @Implementation
    protected static void SetUserLocation(int status, double latitude, double longitude, float accuracy, String age)
    {
        NativeCalls.record("SetUserLocation", status, latitude, longitude, accuracy, age);
    }

    @Implementation
    protected static void NativeAudioFocusChanged(boolean hasFocus)
    {
        NativeCalls.record("NativeAudioFocusChanged", hasFocus);
    }
}
