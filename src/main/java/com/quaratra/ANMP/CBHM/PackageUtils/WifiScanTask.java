/*
 * Periodic tick scheduled by EnableWifiScanner. While scanning is enabled and not paused, it
 * refreshes the scanner status and then takes one of three paths: start an asynchronous scan, send
 * only the connected-network info, or send an empty report for statuses 2 and 3.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;

import org.json.JSONObject;

final class WifiScanTask implements Runnable
{
	@Override
	public void run()
	{
		// When paused or disabled, the tick sends nothing, so native code keeps the last report it
		// received.
		if(WifiInfoPlugin.scanEnabled && !WifiInfoPlugin.paused)
		{
			WifiInfoPlugin.updateScannerStatus();
			// Status 1 also gets through here; the permission recheck below then fails, and only
			// the current connection is reported, with no scan started.
			if(2 != WifiInfoPlugin.scannerStatus && 3 != WifiInfoPlugin.scannerStatus)
			{
				if(PermissionPlugin.isLocationPermissionEnabled())
				{
					WifiInfoPlugin.wifiManager.startScan(); // delegate to broadcast receiver, asynchronous
				}
				else
				{
					@SuppressLint("MissingPermission") WifiInfo wifiInfo = WifiInfoPlugin.wifiManager.getConnectionInfo();
					JSONObject jsonObj = new JSONObject();
					if(jsonObj != null)
					{
						WifiInfoPlugin.AppendCurrentWifiInfo(jsonObj, wifiInfo);
						JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerStatus, jsonObj.toString());
					}
					else
					{
						WifiInfoPlugin.scannerStatus = 3;
						JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerStatus, "{}");
					}
				}
			}
			else
			{
				JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerStatus, "{}");
			}
		}
	}
}
