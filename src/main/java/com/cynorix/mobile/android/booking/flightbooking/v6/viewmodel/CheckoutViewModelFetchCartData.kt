/*
 * Loads the checkout cart data by starting two requests at the same time in the receiver scope.
 * One retrieves the full cart and the other retrieves the eligible payment methods, and both use
 * the payload from the model's first link. The function waits for both results, passes them
 * together to the view model's handler and then turns off the page loading indicator.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutModel
import com.cynorix.mobile.android.booking.checkout.services.model.CartLink
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchCartData(
    viewModel: CheckoutViewModel,
    checkoutModel: CheckoutModel) {

    // The first entry of linkList must be a CartLink, because any other type makes the cast throw
    // ClassCastException.
    val cartRequestPayload: CartRequestPayload =
        (CollectionUtils2.firstOptional(checkoutModel.linkList).get() as CartLink).cartRequestPayload
    val retrieveAllApiCall = async { viewModel.retrieveAllDeferred(checkoutModel, cartRequestPayload) }
    val retrieveEligiblePaymentMethodsApiCall = async { viewModel.retrieveEligibleFOPDeferred(checkoutModel, cartRequestPayload) }
    // Both awaits finish before the handler runs, so it always gets the cart and payment results
    // as a pair.
    viewModel.handleCartLoadResponse(retrieveAllApiCall.await(), retrieveEligiblePaymentMethodsApiCall.await())
    viewModel.updatePageLoadingIndicator(false)
}
