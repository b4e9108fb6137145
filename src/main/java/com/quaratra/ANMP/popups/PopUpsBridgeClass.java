package com.quaratra.ANMP.popups;

/**
 * Calls back into the game's native code from the popups. Calling any method before the native
 * library is loaded throws UnsatisfiedLinkError.
 */
public class PopUpsBridgeClass
{
    public static native void Log(int level, String message, String file, int line);

    public static native void OnJavaScriptEvaluation(String result, long callbackId);

    public static native void OnAssetTracking(String url);

    public static native void OnViewState(int state);

    public static native void OnErrorMessage(int error);
}
