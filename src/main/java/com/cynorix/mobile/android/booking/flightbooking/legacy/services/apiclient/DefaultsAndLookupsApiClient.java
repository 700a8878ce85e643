/*
 * Retrofit interface with two ways to fetch defaults and lookups: a fixed path with static
 * headers, or a caller-supplied path and header map plus a payment reference query.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient;

import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DefaultsAndLookupsApiClient {

    /**
     * Takes no parameters, so every call hits the same path with the same headers and no query.
     */
    @GET("proxy/shop/defaultsandlookups")
    @Headers({
            "X-Adapter: mobile",
            "X-APP-ROUTE: SL-RSB",
            "appId: mobile",
            "channelId: mobile",
            "pageId: review_and_pay",
            "isMobile: true",
            "Content-Type: application/json"
    })
    Observable<DefaultsAndLookups> defaultsAndLookups();

    @GET
    Observable<DefaultsAndLookups> defaultsAndLookups(@Url String url, @HeaderMap Map<String, String> headers,
                                               @Query("paymentReferenceId") String paymentReferenceId);
}
