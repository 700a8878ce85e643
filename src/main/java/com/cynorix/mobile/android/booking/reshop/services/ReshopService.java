/*
 * Sends the three reshop requests through the injected API client, building each request body on
 * the way. The eligibility call wraps a raw JSON string in a request model. The flight offers call
 * feeds the eligibility result, the chosen flights and a refundable-only flag through a builder.
 * Account verification forwards a request the caller has already built. Each method returns the
 * client's Observable unchanged, so subscribing, threading and error handling are left to the
 * caller.
 */
package com.cynorix.mobile.android.booking.reshop.services;

import com.cynorix.mobile.android.booking.reshop.ReShopFlightOffersRequestBuilder;
import com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel;
import com.cynorix.mobile.android.booking.reshop.services.apiclient.ReshopAPIClient;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopAccountVerificationRequestModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopFlightOffersRequestModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopRequestModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * A service for invoking Reshop web services.
 */
public class ReshopService {

    /**
     * The only state: every call goes through this client, so swapping it (for example a fake in
     * tests) redirects all three requests.
     */
    private final ReshopAPIClient apiClient;

    public ReshopService(ReshopAPIClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<ReshopModel> getReshopEligibilityInfo(String jsonPayload) {
        ReshopRequestModel reshopRequestModel = new ReshopRequestModel(jsonPayload);
        // The string is wrapped as given; nothing here parses or checks it before it is posted.
        return apiClient.getReShopEligibility(reshopRequestModel);
    }

    public Observable<ResponseBody> findReShopFlightOffers(ReshopModel reshopModel, List<ReshopFlightDetailsViewModel> selectedFlights, boolean refundableFlightsOnly) {
        // The eligibility model, the selected flights and the refundable flag are all set before
        // build() runs, so the request model is built from all three.
        ReShopFlightOffersRequestBuilder requestBuilder = new ReShopFlightOffersRequestBuilder()
                .withReShopModel(reshopModel)
                .withFlightDetails(selectedFlights)
                .withRefundableFlightsOnly(refundableFlightsOnly);

        ReshopFlightOffersRequestModel flightOffersRequestModel = requestBuilder.build();

        return apiClient.getReShopFlightOffers(flightOffersRequestModel);
    }

    /**
     * No transformation happens here; the verification model is posted exactly as the caller built
     * it.
     */
    public Observable<ResponseBody> verifyReshopAccount(ReshopAccountVerificationRequestModel verificationRequest) {
        return apiClient.verifyAccount(verificationRequest);
    }
}
