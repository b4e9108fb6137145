/*
 * Wraps another ProxySelector and decides per URI whether a proxy is used. The wrapped selector is
 * consulted only for schemes it is handed, so it must be non-null when such URIs occur.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ProxyBypassSelector extends ProxySelector
{
	ProxySelector delegate = null;
	
	ProxyBypassSelector(ProxySelector delegate)
	{
		this.delegate = delegate;
	}
	
	@Override
	public List<Proxy> select(URI uri)
	{
		// http and socket connections bypass any proxy; other schemes use the wrapped selector
    	List<Proxy> result;
		if("http".equalsIgnoreCase(uri.getScheme()) || "socket".equalsIgnoreCase(uri.getScheme()))
		{
	        result = new ArrayList<Proxy>();
	        result.add(Proxy.NO_PROXY);
		}
		else
		{
		    result = delegate.select(uri);
		}
		return result;
    }

	/**
	 * Connection failures are not passed on to the delegate.
	 */
	@Override
	public void connectFailed(URI uri, SocketAddress socketaddress, IOException ioexception)
	{
	}
}
