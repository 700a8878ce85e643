/*
 * Flight confirmation number with its deep links from JSON, plus lookup of a link by DeepLinkKey.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.trips.domain.DeepLink;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkFlight {
	@Expose
	private String confirmationNumber;
	@Expose
	private ArrayList<DeepLink> deepLinks;

	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public DeepLink getDeepLinkFor(DeepLinkKey key) {
		// Linear scan that returns the first link whose key string equals key.getKey(); a null
		// list, a null key or no match gives null, and null entries are skipped.
		if (getDeepLinks() != null && key != null) {
			for (DeepLink eachDeepLink : getDeepLinks()) {
				if (eachDeepLink != null && eachDeepLink.getKey().equals(key.getKey())) {
					return eachDeepLink;
				}
			}
		}
		return null;
	}

	public List<DeepLink> getDeepLinks() {
		return deepLinks;
	}
}
