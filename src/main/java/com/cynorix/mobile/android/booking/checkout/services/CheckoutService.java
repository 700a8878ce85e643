/*
 * Wraps CheckoutApiClient so that each checkout call returns the client's RxJava Observable
 * unchanged: cart retrieval, trip insurance changes, trip totals, fare rules, the Amex form of
 * payment, upsell fares, purchase and fare change consent. Only purchaseAll adds logic, choosing
 * between two client overloads by whether a purchase token is present. Callers subscribe to the
 * returned Observable, and nothing here caches or transforms responses.
 */
package com.cynorix.mobile.android.booking.checkout.services;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.apiclient.CheckoutApiClient;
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

public class CheckoutService {

    /**
     * Set only in the constructor, and used by every method.
     */
    private CheckoutApiClient apiClient;

    public CheckoutService(CheckoutApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Cart retrieval and the all-passenger trip total (below) both take the payment token and the
     * same kind of CartRequestPayload.
     */
    public Observable<CheckoutResponseModel> getRetrieveAll(String paymentToken, CartRequestPayload requestPayload) {
        return apiClient.getRetrieveAll(paymentToken, requestPayload);
    }

    /**
     * The cartId selects which cart the insurance add or remove applies to.
     */
    public Observable<TripInsuranceResponseModel> addOrRemoveTripInsurance(String paymentToken, String cartId, TripInsuranceRequest requestPayload) {
        return apiClient.addOrRemoveTripInsurance(paymentToken, cartId, requestPayload);
    }

    public Observable<TripTotalForAllPaxResponseModel> getTripTotalForAllPax(String paymentToken, CartRequestPayload cartRequestPayload) {
        return apiClient.getTripTotalForAllPax(paymentToken, cartRequestPayload);
    }

    public Observable<FareRulesResponseModel> getFareRules(String paymentToken, FareRulesRequest request) {
        return apiClient.getFareRules(paymentToken, request);
    }

    /**
     * Delegates to the client's processAmexFormOfPayment and is keyed by the user association
     * token, not a payment token.
     */
    public Observable<AmexFormOfPaymentResponse> processAmexFormOfPaymentResponse(String userAssoc, RetrieveAmexFormOfPaymentRequest retrieveEligibleFormOfPaymentRequest) {
        return apiClient.processAmexFormOfPayment(userAssoc, retrieveEligibleFormOfPaymentRequest);
    }

    /**
     * Upsell fares are keyed by secId rather than by a payment token.
     */
    public Observable<UpsellFareResponseModel> getUpsellFares(String secId,UpsellFareRequest upsellFareRequest) {
        return apiClient.getUpsellFare(secId, upsellFareRequest);
    }

    public Observable<PurchaseAllResponse> purchaseAll(String userAssoc, String purchaseAllToken,
                                                       PurchaseAllRequest purchaseAllRequest,
                                                       String itineraryId) {
        // A null or empty purchaseAllToken picks the overload that has no token argument, so the
        // token is left out rather than sent blank. Otherwise the token goes between itineraryId
        // and the request. Both branches pass an empty string as the second argument.
        return StringUtils.isNullOrEmpty(purchaseAllToken)?
                apiClient.purchaseAll(userAssoc, "", itineraryId, purchaseAllRequest):
                apiClient.purchaseAll(userAssoc, "", itineraryId, purchaseAllToken, purchaseAllRequest);
    }

    /**
     * Sends whether the user accepted a fare change, and returns the raw ResponseBody because no
     * typed model is parsed.
     */
    public Observable<ResponseBody> fareChangeConsent(String userAssocToken, String secId, boolean accepted) {
        return apiClient.fareChangeConsent(userAssocToken, secId, accepted);
    }
}
