/*
 * Declares three POST endpoints under the reshop path, each sending its argument as the JSON
 * request body.
 */
package com.cynorix.mobile.android.booking.reshop.services.apiclient;

import com.cynorix.mobile.android.booking.reshop.services.model.ReshopAccountVerificationRequestModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopFlightOffersRequestModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopRequestModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReshopAPIClient {

    /**
     * Only this call maps its response to a typed model. The other two return the raw body, which
     * the caller has to read and parse itself.
     */
    @POST("reshop/eligibility")
    Observable<ReshopModel> getReShopEligibility(@Body ReshopRequestModel reshopRequest);

    @POST("reshop/flightoffers")
    Observable<ResponseBody> getReShopFlightOffers(@Body ReshopFlightOffersRequestModel flightOffersRequestModel);

    /**
     * The body model sends its fields under the JSON keys username, password and requestPayload.
     */
    @POST("reshop/awardVerification")
    Observable<ResponseBody> verifyAccount(@Body ReshopAccountVerificationRequestModel accountVerificationRequest);

}
