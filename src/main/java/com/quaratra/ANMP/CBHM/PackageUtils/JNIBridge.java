package com.quaratra.ANMP.CBHM.PackageUtils;

/**
 * Calls into the game's native code. Calling any method before the native library is loaded throws
 * UnsatisfiedLinkError.
 */
public class JNIBridge
{
	public static native void SetWifiScannerResult(int status, String json);

	public static native void SetUserLocation(int status, double latitude, double longitude, float accuracy, String age);

	public static native void NativeAudioFocusChanged(boolean hasFocus);
}
