/*
 * Builds one JSON report from the cached WifiManager's current connection and latest scan results,
 * then sends it with the current scannerStatus to native code. It runs on WifiInfoPlugin's
 * executor after each scan broadcast. The receiver is registered only once wifiManager is set, so
 * the manager is available here.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

import org.json.JSONObject;

class WifiReportTask implements Runnable
{
	@SuppressWarnings("MissingPermission")
	@Override
	public void run() 
	{
		WifiInfo newConn = WifiInfoPlugin.wifiManager.getConnectionInfo();
		List<ScanResult> results = WifiInfoPlugin.wifiManager.getScanResults();
		JSONObject jsonObj = new JSONObject();
		if(jsonObj != null)
		{
			WifiInfoPlugin.AppendCurrentWifiInfo(jsonObj, newConn);
			WifiInfoPlugin.AppendScannedWifiInfo(jsonObj, results);
			// The report carries connected_wifi and available_wifis only when the Append methods
			// found data; otherwise it is sent as "{}".
			JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerStatus, jsonObj.toString());
		}
		else
		{
			WifiInfoPlugin.scannerStatus = 3;
			JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerStatus, "{}");
		}
	}

	final WifiInfoPlugin.ScanResultReceiver owner;
	
	WifiReportTask(WifiInfoPlugin.ScanResultReceiver owner)
	{
		this.owner = owner;
	}
}
