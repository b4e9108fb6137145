/*
 * Receives Android location callbacks and copies each one into LocationPlugin's shared fields. It
 * then pushes status, coordinates, accuracy and age to native code through JNIBridge. Status 0
 * means usable, 1 means the provider is disabled, and 2 means it is out of service or temporarily
 * unavailable. Whenever no location is at hand, the values are reset before they are sent.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

final class UserLocationListener implements LocationListener
{	
	@Override
	public void onLocationChanged(Location l)
	{
		LocationPlugin.locationStatus = 0;
    	if(l != null)
    	{
    		l = LocationPlugin.adjustLocation(l);
    		LocationPlugin.latitude = l.getLatitude();
    		LocationPlugin.longitude = l.getLongitude();
    		LocationPlugin.accuracy = l.getAccuracy();
    		// Age is the current time minus the fix time in milliseconds, sent as a string; a fix
    		// stamped 1000 and handled at 4500 gives "3500".
    		LocationPlugin.locationAge = String.valueOf(System.currentTimeMillis()-l.getTime());
    	}
    	else
    	{
    		LocationPlugin.resetLocationValues();
    	}
    	JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		// Only the two failure states set status 2 and clear the values; AVAILABLE keeps the last
		// coordinates and sets status 0.
		if(status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE)
		{
			LocationPlugin.locationStatus = 2;
			LocationPlugin.resetLocationValues();
		}
		else
		{
			LocationPlugin.locationStatus = 0;
		}
		JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
	}
	
	@Override
	public void onProviderEnabled(String provider)
	{
		LocationPlugin.locationStatus = 0;
		// When any provider is re-enabled, the last known network fix is sent at once rather than
		// waiting for a fresh update.
		@SuppressWarnings("MissingPermission")
	    Location netLocation = LocationPlugin.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    	if(netLocation != null)
    	{
    		netLocation = LocationPlugin.adjustLocation(netLocation);
    		LocationPlugin.latitude = netLocation.getLatitude();
    		LocationPlugin.longitude = netLocation.getLongitude();
    		LocationPlugin.accuracy = netLocation.getAccuracy();
    		LocationPlugin.locationAge = String.valueOf(System.currentTimeMillis()-netLocation.getTime());
    	}
    	else
    	{
    		LocationPlugin.resetLocationValues();
    	}
    	JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
	}

	@Override
	public void onProviderDisabled(String provider)
	{
		LocationPlugin.locationStatus = 1;
		// Values are cleared before the call, so this callback never sends a stale position with
		// status 1.
		LocationPlugin.resetLocationValues();
    	JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
	}
}
