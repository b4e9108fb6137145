// Stand-in for the game's native side: the natives of PopUpsBridgeClass, recorded in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.quaratra.ANMP.popups.PopUpsBridgeClass", isInAndroidSdk = false)
public class ShadowPopUpsBridgeClass
{
    @Implementation
    protected static void Log(int level, String message, String file, int line)
    {
        NativeCalls.record("Log", level, message);
    }

    @Implementation
    protected static void OnJavaScriptEvaluation(String result, long callbackId)
    {
        NativeCalls.record("OnJavaScriptEvaluation", result, callbackId);
    }

    @Implementation
    protected static void OnAssetTracking(String url)
    {
        NativeCalls.record("OnAssetTracking", url);
    }

    @Implementation
    protected static void OnViewState(int state)
    {
        NativeCalls.record("OnViewState", state);
    }

    @Implementation
    protected static void OnErrorMessage(int error)
    {
        NativeCalls.record("OnErrorMessage", error);
    }
}
