/*
 * Fetches a trip-select response from the BFF data source and turns it into a CheckoutModel,
 * returned as a Pair that holds either the model or a NetworkError. getTripSelectResponse makes
 * the call. On success, responseMapping copies the scalar fields and builds the link list through
 * getLinkList, getCartRequestPayLoad and getCardOfferRequest, in that nesting. Each outcome
 * records a "SFAF Shopping Trip Select" start event, and failures record an error event first.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository

import analytics.AnalyticsTracker
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.checkout.services.model.AmexCardOfferRequest
import com.cynorix.mobile.android.booking.checkout.services.model.CartLink
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel
import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource
import com.cynorix.mobile.android.core.domain.checkout.response.TripAmexCardOfferRequest
import com.cynorix.mobile.android.core.domain.checkout.response.TripCartRequestPayload
import com.cynorix.mobile.android.core.domain.checkout.response.TripSelectLink
import com.cynorix.mobile.android.core.domain.checkout.response.TripSelectResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import app.insights.CustomerInsights

class TripSelectRepository(
        private val tripSelectBFFDataSource: TripSelectBFFDataSource,
        private val userSessionManager: UserSessionManager
) {

    /**
     * Null input does not give a null result: it builds an AmexCardOfferRequest whose five
     * arguments are all null.
     */
    private fun getCardOfferRequest(amexCardOfferRequest: TripAmexCardOfferRequest?): AmexCardOfferRequest {
        val cardOfferRequest = AmexCardOfferRequest(
                amexCardOfferRequest?.amexCardApplication,
                amexCardOfferRequest?.browserAreaText,
                amexCardOfferRequest?.screenResolutionText,
                amexCardOfferRequest?.sessionId,
                amexCardOfferRequest?.languageCode)
        return cardOfferRequest
    }

    /**
     * Every payload gets a non-null card offer request object, even when the source payload or its
     * offer is null.
     */
    private fun getCartRequestPayLoad(cartRequestPayload: TripCartRequestPayload?): CartRequestPayload {
        val requestPayLoad = CartRequestPayload()
        requestPayLoad.setCartId(cartRequestPayload?.cartId)
        requestPayLoad.setOfferId(cartRequestPayload?.offerId)
        requestPayLoad.setChannel(cartRequestPayload?.channel)
        requestPayLoad.setCardOfferRequest(getCardOfferRequest(cartRequestPayload?.amexCardOfferRequest))
        return requestPayLoad
    }

    /**
     * A null list maps to an empty list. Otherwise there is one CartLink per entry, in the same
     * order, each carrying only its converted cart request payload.
     */
    private fun getLinkList(linkList: List<TripSelectLink>?): List<CartLink> {
        val cartLinksList = ArrayList<CartLink>()
        linkList?.let {
            for (tripSelectResponse in it) {
                val cartLink = CartLink()
                cartLink.setCartRequestPayload(getCartRequestPayLoad(tripSelectResponse.cartRequestPayload))
                cartLinksList.add(cartLink)
            }
        }
        return cartLinksList
    }

    /**
     * shopType is used only for the login fare verification flag below; every other field is
     * copied straight from the response.
     */
    private fun responseMapping(tripSelectResponse: TripSelectResponse, shopType: String?): CheckoutModel {
        val checkoutModel = CheckoutModel()
        checkoutModel.setAmexCardApplicationStatus(tripSelectResponse.amexCardApplicationStatus)
        checkoutModel.setCartId(tripSelectResponse.cartId)
        checkoutModel.setCacheKey(tripSelectResponse.cacheKey)
        checkoutModel.setLinkList(getLinkList(tripSelectResponse.linkList))
        checkoutModel.setPaymentReferenceId(tripSelectResponse.paymentReferenceId)
        checkoutModel.setBusinessBannerText(tripSelectResponse.businessBannerText)
        checkoutModel.setPriceType(tripSelectResponse.priceType)
        checkoutModel.setConcurTripLinkUserId(tripSelectResponse.concurTripLinkUserId)
        // True only when no user session is available and the shop type is not "revenue" in any
        // case. A null shopType counts as not revenue.
        checkoutModel.setShouldCallLoginFareVerification(!userSessionManager.isUserSessionAvailable() && !"revenue".equals(shopType, ignoreCase = true))
        return checkoutModel
    }

    suspend fun getTripSelectResponse(href: String?, payload: String?, domain: String?, isNativeShop: Boolean, shopType: String?): Pair<CheckoutModel?, NetworkError?> {
        // Null arguments become empty strings, so the data source never receives null.
        val apiResult = tripSelectBFFDataSource.getTripSelectResponse(href.orEmpty(), payload.orEmpty(), domain.orEmpty(), isNativeShop)
        return when (apiResult) {
            is SuccessResult2<*> -> {
                // Success with null data is handled below as a failure rather than passed on.
                val tripSelectResponse = apiResult.data as TripSelectResponse?
                if (tripSelectResponse != null) {
                    AnalyticsTracker.trackStart("SFAF Shopping Trip Select")
                    Pair(responseMapping(tripSelectResponse, shopType), null)
                } else {
                    AnalyticsTracker.trackError("SFAF Shopping Trip Select", 0, "Null Response")
                    AnalyticsTracker.trackStart("SFAF Shopping Trip Select")
                    // The fresh NetworkError carries no details; it only signals failure, since
                    // the cause was tracked as "Null Response" above.
                    Pair(null, NetworkError())
                }
            }
            is ErrorResult<*> -> {
                val networkError = apiResult.error as NetworkError?
                if (networkError?.getErrorCode().equals("429", ignoreCase = true)) {
                    CustomerInsights.trackEvent(4, (apiResult.error as NetworkError?)?.getErrorMessage() ?: "")
                }
                // Falls back to "Trip select error" when there is no error or no message.
                AnalyticsTracker.trackError("SFAF Shopping Trip Select", 0, (apiResult.error as NetworkError?)?.getErrorMessage()
                        ?: "Trip select error")
                AnalyticsTracker.trackStart("SFAF Shopping Trip Select")
                // The error is returned as received, so a null error yields a Pair with both
                // members null, which callers must handle.
                Pair(null, apiResult.error as NetworkError?)
            }
        }
    }
}
