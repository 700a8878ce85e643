/*
 * Chooses how to fetch defaults-and-lookups data. A payment reference id that is not empty goes to
 * the dynamic-URL endpoint, with path and headers chosen by whether the backend is on-prem.
 * Otherwise the fixed endpoint with its static headers is used.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.services;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups;
import com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient.DefaultsAndLookupsApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DefaultsAndLookupsService {

    private static final String DEFAULTS_AND_LOOKUPS_ON_PREM_INSTANCE = "proxy/shop/defaultsandlookups";
    private static final String DEFAULTS_AND_LOOKUPS_AWS_INSTANCE = "shop/defaultsandlookups";
    private DefaultsAndLookupsApiClient apiClient;

    public DefaultsAndLookupsService(DefaultsAndLookupsApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<DefaultsAndLookups> getDefaultsAndLookups(String paymentReferenceId, boolean isOnPrem) {
        // When isEmpty reports the id empty, isOnPrem is ignored and the fixed endpoint is called.
        return !StringUtils2.isEmpty(paymentReferenceId) ?
                apiClient.defaultsAndLookups(getUrl(isOnPrem), getRequestHeaders(isOnPrem), paymentReferenceId) :
                apiClient.defaultsAndLookups();
    }

    private String getUrl(boolean isOnPrem) {
        // The on-prem path is the same one the fixed endpoint uses.
        return isOnPrem ? DEFAULTS_AND_LOOKUPS_ON_PREM_INSTANCE : DEFAULTS_AND_LOOKUPS_AWS_INSTANCE;
    }

    /**
     * Builds a new map on each call. It holds the same headers as the fixed endpoint's static
     * list, and X-APP-TYPE is added only when not on-prem.
     */
    public Map<String, String> getRequestHeaders(boolean isOnPrem) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Adapter", "mobile");
        headers.put("X-APP-ROUTE", "SL-RSB");
        headers.put("appId", "mobile");
        headers.put("channelId", "mobile");
        headers.put("pageId", "review_and_pay");
        headers.put("isMobile", "true");
        headers.put("Content-Type", "application/json");

        if (!isOnPrem) {
            headers.put("X-APP-TYPE", "SL-SFAF");
        }

        return headers;
    }
}
