/*
 * Wraps LocationPlugin.initUserLocation as a Runnable, so it can be posted or scheduled.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

final class LocationInitTask implements Runnable
{
	@Override
	public void run()
	{
		LocationPlugin.initUserLocation();
	}
}
