/*
 * Declares the Retrofit endpoints the review-and-pay checkout screen calls: loading the cart, fare
 * rules, trip totals, a form of payment, upsell fares, trip insurance, the final purchase and
 * fare-change consent. Every method sends a POST with the same six fixed headers plus a per-call
 * cacheKey header, and returns an RxJava Observable. Retrofit therefore needs an RxJava 2 call
 * adapter registered, and a request only goes out when its Observable is subscribed. Paths have no
 * leading slash, so Retrofit resolves them under the base URL's path instead of replacing it.
 */
package com.cynorix.mobile.android.booking.checkout.services.apiclient;

import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.RetrieveAmexFormOfPaymentRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CheckoutApiClient {

    /**
     * Loads the full checkout state for a cart; getTripTotalForAllPax takes the same
     * CartRequestPayload type, so one payload can serve both calls.
     */
    @POST("proxy/checkout/retrieveAll")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay","isMobile: true"})
    Observable<CheckoutResponseModel> getRetrieveAll(@Header("cacheKey") String cacheKey, @Body CartRequestPayload payload);

    /**
     * Uses a shop path, not a checkout one, but still sends the review_and_pay page headers like
     * the other methods.
     */
    @POST("proxy/shop/flights/fares/rules")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<FareRulesResponseModel> getFareRules(@Header("cacheKey") String cacheKey, @Body FareRulesRequest fareRulesRequest);

    @POST("proxy/checkout/tripTotalForAllPax")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<TripTotalForAllPaxResponseModel> getTripTotalForAllPax(@Header("cacheKey") String cacheKey, @Body CartRequestPayload cartRequestPayload);

    @POST("proxy/payment/processAfop")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<AmexFormOfPaymentResponse> processAmexFormOfPayment(@Header("cacheKey") String cacheKey, @Body RetrieveAmexFormOfPaymentRequest retrieveAmexFormOfPaymentRequest);

    @POST("proxy/checkout/upsell")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<UpsellFareResponseModel> getUpsellFare(@Header("cacheKey") String cacheKey, @Body UpsellFareRequest upsellFareRequest);

    @POST("proxy/merchandize/insurance/add")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<TripInsuranceResponseModel> addOrRemoveTripInsurance(@Header("cacheKey") String cacheKey, @Header("airlineCode") String airlineCode, @Body TripInsuranceRequest tripInsuranceRequest);

    /**
     * Both purchaseAll overloads hit the same path; this one sends pageName and ckoPageName
     * headers but no tripLinkUserId header.
     */
    @POST("proxy/checkout/purchaseAll")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<PurchaseAllResponse> purchaseAll(@Header("cacheKey") String cacheKey, @Header("pageName") String pageName, @Header("ckoPageName") String ckoPageName, @Body PurchaseAllRequest purchaseAllRequest);

    /**
     * Same request as the overload above plus a tripLinkUserId header; passing null omits that
     * header, which makes the call equivalent to the shorter overload.
     */
    @POST("proxy/checkout/purchaseAll")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<PurchaseAllResponse> purchaseAll(@Header("cacheKey") String cacheKey, @Header("pageName") String pageName, @Header("ckoPageName") String ckoPageName, @Header("tripLinkUserId") String tripLinkUserId, @Body PurchaseAllRequest purchaseAllRequest);

    /**
     * Sends no body: the cart id goes as query parameter CartId, with a capital C, and the flag as
     * fareChangeAccepted, written by Retrofit as true or false. The raw ResponseBody is returned
     * unparsed, and the subscriber must close it to release the connection.
     */
    @POST("proxy/checkout/fareChangeConsentForMobile")
    @Headers({"X-Adapter: mobile", "X-APP-ROUTE: SL-RSB", "appId: mobile", "channelId: mobile", "pageId: review_and_pay", "isMobile: true"})
    Observable<ResponseBody> fareChangeConsent(@Header("cacheKey") String cacheKey, @Query("CartId") String cartId, @Query("fareChangeAccepted") boolean fareChangeAccepted);
}
