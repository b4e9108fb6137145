/*
 * Orders Wi-Fi scan results by SSID, then by BSSID when the SSIDs are equal, so access points
 * sharing a network name end up adjacent.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class ScanResultComparator implements Comparator<ScanResult>
{
	@Override
	public int compare(ScanResult leftOperand, ScanResult rightOperand)
	{
		return compareResults(leftOperand, rightOperand);
	}
	
	public int compareResults(ScanResult left, ScanResult right)
	{
		int c = left.SSID.compareTo(right.SSID);
		return (c==0)? left.BSSID.compareTo(right.BSSID) : c;
	}
}
