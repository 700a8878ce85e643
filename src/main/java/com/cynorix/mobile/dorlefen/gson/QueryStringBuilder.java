/*
 * Joins a map's entries into key=value pairs separated by &, in the map's iteration order,
 * URL-encoding each value as UTF-8.
 */
package com.cynorix.mobile.dorlefen.gson;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class QueryStringBuilder {

	public static final String logTag = "f";

	public static String toQueryString(final LinkedHashMap<String, String> parameters) {
		Iterator<String> iterator = parameters.keySet().iterator();
		StringBuilder queryString = new StringBuilder();
		try {
			while (iterator.hasNext()) {
				String key = iterator.next();
				queryString.append(key);
				queryString.append('=');
				String value = parameters.get(key);
				// A null value becomes an empty string, giving "key=" rather than "key=null".
				if (value == null) {
					value = "";
				}
				queryString.append(URLEncoder.encode(value, "UTF-8"));

				if (iterator.hasNext()) {
					queryString.append('&');
				}
			}
		} catch (UnsupportedEncodingException e) {
			// On an encoding failure the loop stops, and the pairs built so far are returned.
			Log.e(logTag, e.getMessage());
		}
		return queryString.toString();
	}
}
