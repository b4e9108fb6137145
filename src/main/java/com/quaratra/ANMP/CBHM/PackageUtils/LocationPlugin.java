package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;

/**
 * The user's location from the network provider, kept in the fields that UserLocationListener
 * writes and JNIBridge.SetUserLocation sends. locationStatus is 0 available, 1 provider disabled
 * and 2 out of service or temporarily unavailable.
 */
public class LocationPlugin implements PluginLifecycle
{
	private static final long TWO_MINUTES = 2 * 60 * 1000L;
	private static Activity activity = null;
	static LocationManager locationManager = null;
	private static UserLocationListener listener = null;
	private static Location bestLocation = null;
	static int locationStatus = 1;
	static double latitude = 0;
	static double longitude = 0;
	static float accuracy = 0;
	static String locationAge = "";

	@Override
	public void onPluginStart(Activity act, ViewGroup layout)
	{
		activity = act;
	}

	/**
	 * Location updates need a looper, so the start runs on the UI thread.
	 */
	public static void EnableUserLocation()
	{
		activity.runOnUiThread(new LocationInitTask());
	}

	/**
	 * Registers the listener once, when location permission is granted, and sends the current
	 * state at once: the provider's last fix when it is enabled, else status 1.
	 */
	@SuppressWarnings("MissingPermission")
	static void initUserLocation()
	{
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		boolean permitted = PermissionPlugin.isLocationPermissionEnabled();
		if (listener == null && permitted)
		{
			listener = new UserLocationListener();
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, listener);
		}
		UserLocationListener sender = (listener != null) ? listener : new UserLocationListener();
		if (permitted && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
		{
			sender.onProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}
		else
		{
			sender.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
		}
	}

	static void resetLocationValues()
	{
		latitude = 0;
		longitude = 0;
		accuracy = 0;
		locationAge = "";
		bestLocation = null;
	}

	/**
	 * Returns the better of l and the fix returned last, and keeps it: a fix more than two minutes
	 * newer wins, otherwise the more accurate one (l on a tie).
	 */
	static Location adjustLocation(Location l)
	{
		if (bestLocation == null
				|| l.getTime() - bestLocation.getTime() > TWO_MINUTES
				|| l.getAccuracy() <= bestLocation.getAccuracy())
		{
			bestLocation = l;
		}
		return bestLocation;
	}
}
