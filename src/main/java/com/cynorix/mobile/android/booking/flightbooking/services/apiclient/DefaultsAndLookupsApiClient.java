/*
 * Retrofit interface with two GET calls to the same defaults-and-lookups path and identical fixed
 * headers; the only difference is whether a paymentReferenceId query parameter is appended.
 */
package com.cynorix.mobile.android.booking.flightbooking.services.apiclient;

import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface DefaultsAndLookupsApiClient {
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true", "Content-Type: application/json"})
    @GET("proxy/shop/defaultsandlookups")
    Observable<DefaultsAndLookups> defaultsAndLookups();

    /**
     * Same endpoint and headers as the method above, so any header change has to be made on both
     * methods to keep them in step.
     */
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true", "Content-Type: application/json"})
    @GET("proxy/shop/defaultsandlookups")
    Observable<DefaultsAndLookups> defaultsAndLookups(@Query("paymentReferenceId") String paymentReferenceId);
}
