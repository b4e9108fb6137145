/*
 * Runs a periodic Wi-Fi scan on one background thread and reports the results to native code as
 * JSON. EnableWifiScanner schedules WifiScanTask, whose ticks refresh scannerStatus and, when
 * allowed, start a scan. The scan's completion broadcast reaches ScanResultReceiver, which queues
 * WifiReportTask on the same executor to build the JSON with the two Append methods. The activity
 * from onPluginStart must be set before the first tick, and the pause callbacks decide whether
 * ticks do anything. DisableWifiScanner cancels the schedule, unregisters the receiver and sends
 * status -1 with an empty object.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;

public class WifiInfoPlugin implements PluginLifecycle
{
	/**
	 * Set by onPluginStart and used both to reach system services and to register the scan
	 * receiver.
	 */
	private static Activity activity = null;
	static WifiManager wifiManager = null;
	private static ScanResultReceiver scanReceiver = null;
	/**
	 * A single thread, so scan ticks and report tasks run one after another and never race on the
	 * static state.
	 */
	private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	/**
	 * A null value means nothing is scheduled, which lets EnableWifiScanner avoid scheduling a
	 * second periodic task.
	 */
	private static ScheduledFuture<?> scanFuture = null;
	private static long scanIntervalSeconds = 60L;
	/**
	 * Values: -1 disabled, 0 can scan, 1 location permission missing, 2 Wi-Fi off, 3 no
	 * WifiManager or an error.
	 */
	static int scannerStatus = -1; // default is disabled
	static volatile boolean scanEnabled = false;
	/**
	 * Starts true, so ticks do nothing until onPostNativeResume has run once.
	 */
	static volatile boolean paused = true;
	/**
	 * Tracks registration, so the receiver is registered at most once and unregistered only when
	 * registered.
	 */
	private static volatile boolean receiverRegistered = false;
	private static final Runnable scanTask = new WifiScanTask();
	
	/**
	 * Gets SCAN_RESULTS_AVAILABLE broadcasts and moves report building onto the executor, off the
	 * thread that delivers the broadcast.
	 */
	static class ScanResultReceiver extends BroadcastReceiver
	{
		final Runnable task = new WifiReportTask(this);
			
		@Override
		public void onReceive(Context c, Intent i)
		{
			executor.submit(task);
		}
	}
	
	@Override
	public void onPluginStart(Activity act, ViewGroup layout)
	{
		activity = act;
	}
	
	@Override
	public void onPreNativePause()
	{
		// Ticks check this flag, so no scan is started while native code is pausing or paused.
		paused = true;
	}

	@Override
	public void onPostNativePause()
	{
	}

	@Override
	public void onPreNativeResume()
	{
	}

	@Override
	public void onPostNativeResume()
	{
		paused = false;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Activity results are never consumed here.
		return false;
	}
	
	public static void EnableWifiScanner()
	{
		scanEnabled = true;
		// The first tick runs with no delay and then every scanIntervalSeconds (60 by default). A
		// repeated call only sets the flag again.
		if(scanFuture == null)
		{
			scanFuture = executor.scheduleAtFixedRate(scanTask, 0L, scanIntervalSeconds, TimeUnit.SECONDS);
		}
	}
	
	public static void DisableWifiScanner()
	{
		if(scanFuture != null)
		{
			// Passing true may interrupt a tick that is currently running.
			scanFuture.cancel(true);
			scanFuture = null;
		}
		unregisterScanReceiver();
		paused = false;
		scannerStatus = -1;
		JNIBridge.SetWifiScannerResult(scannerStatus, "{}");
	}
	
	public static int GetWifiScannerStatus()
	{
		return scannerStatus;
	}
	
	/**
	 * Checks run from most to least severe: no manager gives 3, Wi-Fi off gives 2, missing
	 * location permission gives 1, otherwise 0. The first failing check wins, so Wi-Fi off with no
	 * permission gives 2. The receiver is registered lazily, the first time every check passes.
	 */
	static void updateScannerStatus()
	{
		if(!scanEnabled)
		{
			scannerStatus = -1;
			return;
		}
		try
		{
			if(wifiManager == null)
			{
				// The manager is fetched once from the application context and cached for later
				// ticks and reports.
				wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);	
			}
			if(wifiManager == null)
			{
				// device does not support WifiManager
				scannerStatus = 3;
			}
			else if(wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED)
			{
				// wifi is disabled
				scannerStatus = 2;
			}
			else if(!PermissionPlugin.isLocationPermissionEnabled())
			{
				// location authorization restricted
				scannerStatus = 1;
			}
			else
			{
				// A fresh receiver is created only while none is registered, so the instance later
				// unregistered is the one that was registered.
				if(!receiverRegistered)
				{
					scanReceiver = new ScanResultReceiver();
					registerScanReceiver();
				}
				// full state: can scan
				scannerStatus = 0;
			}
		}
		catch(Exception e)
		{
			// Any exception, for example from activity not yet being set, reports status 3.
			scannerStatus = 3;
		}
	}
	
	private static void registerScanReceiver()
	{
		if(scanEnabled && wifiManager != null && scanReceiver != null && !receiverRegistered)
		{
			activity.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			receiverRegistered = true;
		}
	}
	
	private static void unregisterScanReceiver()
	{
		// Only a receiver this class registered is unregistered, which avoids the exception
		// unregisterReceiver throws for an unknown receiver.
		if(scanEnabled && receiverRegistered && wifiManager != null && scanReceiver != null)
		{
			activity.unregisterReceiver(scanReceiver);
			receiverRegistered = false;
		}
	}
	
	/**
	 * Adds connected_wifi only when the Wi-Fi network reports connected. If both strings are empty
	 * while connected, an empty object is still added.
	 */
	public static void AppendCurrentWifiInfo(JSONObject root, WifiInfo info)
	{
		// subRoot is attached last, so an exception such as a null BSSID leaves root without
		// connected_wifi.
		try
		{
			/*We're using WifiInfo SSID and BSSID to obtain information regarding the AP we are connected with at the moment,
			  after checking that the wifi is connected */
			boolean hasInfo = false;
			ConnectivityManager connManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// 1. 'connected' info by Network Info
			hasInfo = wifiNetwork.isConnected();
			JSONObject subRoot = new JSONObject();
			// we gather the SSID part of the WifiInfo, if available, when the 'connected' state is positive
			if(!info.getSSID().isEmpty() && hasInfo)
			{
				subRoot.put("SSID", info.getSSID());
				hasInfo = true;
			}
			if(!info.getBSSID().isEmpty() && hasInfo)
			{
				subRoot.put("BSSID", info.getBSSID());
				hasInfo = true;
			}
			if(hasInfo)
			{
				root.put("connected_wifi", subRoot);
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Sorts results in place, then turns each result that has an SSID, a BSSID or a venue into an
	 * object. The array is attached only if at least one object was added.
	 */
	public static void AppendScannedWifiInfo(JSONObject root, List<ScanResult> results)
	{
		try 
		{ 
			// A failed sort, for example on a null SSID, is ignored, and results are used in
			// whatever order the list is left.
			Collections.sort(results, new ScanResultComparator());
		}
		catch(Exception e) 
		{
		}
		try
		{
			JSONArray wifiArray = new JSONArray();
			boolean addedValues = false;
			// For instance, ("b","2"), ("a","1") and ("","") with no venues sort to ("",""),
			// ("a","1"), ("b","2"). The first entry has no values and is dropped, giving a
			// two-entry array. A null SSID anywhere throws out of the loop, and root gets nothing.
			for(ScanResult res : results)
			{
				JSONObject wifiObject = new JSONObject();
				boolean values = false;
				// 2. all available SSID in range
				if(!res.SSID.isEmpty())
				{
					wifiObject.put("SSID", res.SSID);
					values = true;
				}
				if(!res.BSSID.isEmpty())
				{
					wifiObject.put("BSSID", res.BSSID);
					values = true;
				}
				// venueName exists only from API level 23.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					// A null venue becomes "", which the next check skips.
					String venueName = res.venueName == null ? "" : res.venueName.toString();
					if(!venueName.isEmpty())
					{
						wifiObject.put("Venue", venueName);
						values = true;
					}
				}
				if(values)
				{
					wifiArray.put(wifiObject);
					addedValues = true;
				}
			}
			if(addedValues)
			{
				// root gets the match array as an object named "available_wifis" only if the array is not empty
				root.accumulate("available_wifis", wifiArray);
			}
		}
		catch(Exception e)
		{
		}
	}
}
