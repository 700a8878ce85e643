package app.banners;

import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

import logging.Logger2;

public class NetUtils {

	private static final String logTag = "e";

	/**
	 * Returns an empty string, not null, when the address cannot be parsed as a URL; the parse
	 * error is logged.
	 */
	public static String getHost2(String address) {
		try {
			URL url = new URL(address);
			return url.getHost();
		} catch (MalformedURLException e) {
			Logger2.log(logTag, e, Log.ERROR);
		}

		return "";
	}

	/**
	 * Returns true when the given address resolves to an IPv4 address, false otherwise.
	 * @param address IP address to evaluate
	 * @return true for IPv4 addresses, false otherwise
	 */
	public static boolean isIpv4Address(String address) {
		boolean isIp = false;
		try {
			// A hostname may trigger a DNS lookup, while a literal IP is parsed without one. IPv6
			// results and failed lookups both yield false.
			InetAddress checkAddress = InetAddress.getByName(address);
			isIp = checkAddress instanceof Inet4Address;
		} catch (Exception error) {
			Logger2.log(logTag, error, Log.DEBUG);
		}

		return isIp;
	}
}
