/*
 * Deep link keys, each carrying the string that is compared against DeepLink keys.
 */
package com.cynorix.mobile.services.bean.itineraries;

public enum DeepLinkKey {
	CHANGE("CHANGE"), NG_CANCEL("NG_CANCEL");
	private final String key;

	DeepLinkKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
