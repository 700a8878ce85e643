/*
 * Fetches defaults and lookups as an observable through the injected API client, and sends a
 * payment reference id as a query parameter only when one is given.
 */
package com.cynorix.mobile.android.booking.flightbooking.services;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups;
import com.cynorix.mobile.android.booking.flightbooking.services.apiclient.DefaultsAndLookupsApiClient;

import io.reactivex.Observable;

public class DefaultsAndLookupsService {
    private DefaultsAndLookupsApiClient apiClient ;

    public DefaultsAndLookupsService(DefaultsAndLookupsApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<DefaultsAndLookups> getDefaultsAndLookups(String paymentReferenceId) {
        // A null or empty id selects the overload that has no query parameter.
        return !StringUtils.isNullOrEmpty(paymentReferenceId) ? apiClient.defaultsAndLookups(paymentReferenceId) : apiClient.defaultsAndLookups();
    }
}
