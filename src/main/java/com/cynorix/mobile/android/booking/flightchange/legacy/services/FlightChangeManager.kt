package com.cynorix.mobile.android.booking.flightchange.legacy.services

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsAirlineRequest
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/**
 * The order call that completes a legacy flight change once its card is authenticated: the
 * selected fare's "orders" link (href and payload) is followed with the payment reference the
 * 3-D Secure step returned. The answer is the purchase confirmation; a service error reaches
 * onError as an [Rx2DorleFenException] carrying the [ErrorDetail]. Callers observe on the main
 * thread themselves.
 */
class FlightChangeManager(private val environmentsManager: ToggleManager) {

    /**
     * The card screens call this as (href, token, payload) through their presenters' makeOrderCall.
     */
    fun getFlightChangeOrder(
        orderHref: String,
        paymentReferenceId: String?,
        orderPayload: String?
    ): Observable<FlightChangePurchaseConfirmationResponse> =
        rxSingle(Dispatchers.IO) {
            // The domain follows the same toggle as the flight-change offer and order links.
            val domain = if (environmentsManager.isToggleOn("zulu_next_gen_offers")) "aws_mobile_private" else "v4"
            val request = OrderLinkRequest(
                FlightChangeSearchResultsAirlineRequest(orderHref, orderPayload, domain),
                paymentReferenceId
            )
            when (val result = com.cynorix.mobile.dorlefen.DorleFen
                .makeRequest<FlightChangePurchaseConfirmationResponse, ErrorDetail>(request)) {
                is SuccessResult -> result.data?.let { Single.just(it) }
                    ?: Single.error(Rx2DorleFenException(null))
                is ErrorResult -> Single.error(Rx2DorleFenException(result.error))
            }
        }.flatMapObservable { it.toObservable() }

    companion object {
        @JvmStatic
        fun create(context: Context): FlightChangeManager = FlightChangeManager(
            EntryPointAccessors.fromApplication(context.applicationContext, NetworkEntryPoint::class.java)
                .getEnvironmentManager()
        )
    }
}

/** The order link's request with the payment reference sent as the payment calls send it. */
private class OrderLinkRequest(
    link: FlightChangeSearchResultsAirlineRequest,
    paymentReferenceId: String?
) : com.cynorix.mobile.dorlefen.AirlineRequest by link {
    override val headers: Map<String, String> =
        paymentReferenceId?.let { link.headers + ("paymentReferenceId" to it) } ?: link.headers
}
