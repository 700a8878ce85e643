package com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient;

import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups;

import io.reactivex.p_2;

import java.util.Map;

import mr.f;
import mr.j_2;
import mr.k_2;
import mr.t_2;
import mr.y_2;

public interface DefaultsAndLookupsApiClient {

    /**
     * The fixed path and headers equal the on-prem path and headers built by
     * DefaultsAndLookupsService. Keep both in step.
     */
    @f("proxy/shop/defaultsandlookups")
    @k_2({
            "X-Adapter: mobile",
            "X-APP-ROUTE: SL-RSB",
            "appId: mobile",
            "channelId: mobile",
            "pageId: review_and_pay",
            "isMobile: true",
            "Content-Type: application/json"
    })
    p_2<DefaultsAndLookups> defaultsAndLookups();

    /**
     * The path and headers come from the caller, so on-prem and other instances share this method.
     */
    @f
    p_2<DefaultsAndLookups> defaultsAndLookups(@y_2 String url, @j_2 Map<String, String> headers,
                                               @t_2("paymentReferenceId") String paymentReferenceId);
}
