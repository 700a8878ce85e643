/*
 * Requests the forms of payment that the cart can use, and fetchCartData runs it alongside
 * retrieveAllDeferred. It passes the model's cache key, or an empty string when that is null,
 * along with the payload's cart id and the current user session's smNumber, which is null when
 * there is no session.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutModel
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.model.custom.PurchaseError

internal suspend fun CheckoutViewModel.retrieveEligibleFOPDeferred(
    checkoutModel: CheckoutModel,
    cartRequestPayload: CartRequestPayload): ApiResult<RetrieveEligibleFormOfPaymentResponse, PurchaseError>? {
    return retrieveEligibleFop(
        checkoutModel.cacheKey ?: "",
        cartRequestPayload.cartId,
        userSessionManager.getUserSession()?.smNumber
    )
}
