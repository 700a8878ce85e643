package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ProfileResponse implements ProguardJsonMappable {

	@Expose
	private Customer customer;

	// The build runs no annotation processors, so Lombok's @Getter is written out.
	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Throws a NullPointerException when the response has no customer or preferences, since neither is
	 * checked first.
	 */
	public List<CabinUpgradePreference> getCabinUpgradePreferences() {
		return getCustomer().getPreferences().getCabinUpgradePreferences();
	}
}
