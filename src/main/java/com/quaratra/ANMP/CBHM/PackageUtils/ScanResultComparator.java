package com.quaratra.ANMP.CBHM.PackageUtils;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class ScanResultComparator implements Comparator
{
	@Override
	public int compare(Object leftOperand, Object rightOperand)
	{
		return compareResults((ScanResult)leftOperand, (ScanResult)rightOperand);
	}
	
	/**
	 * Orders by SSID, then by BSSID when SSIDs are equal. Empty SSIDs sort first.
	 */
	public int compareResults(ScanResult left, ScanResult right)
	{
		int c = left.SSID.compareTo(right.SSID);
		return (c==0)? left.BSSID.compareTo(right.BSSID) : c;
	}
}
