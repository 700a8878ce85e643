/*
 * Loads the data for the flight-change checkout screen and hands it to the router. launch sends
 * the checkout call, keeps the result, then fetches eligible forms of payment;
 * initiateNavigationToReviewAndPay copies both into the router and calls launchCheckout. A later
 * payment-details call updates the router's stored eligible response in place and launches
 * checkout again. Errors dismiss the progress dialog and go through the replaceable
 * showAlertDialog callback. setPaymentAuthenticationManager must run before initializePurchase.
 */
package com.cynorix.mobile.android.booking.navigationrouter

import android.app.Activity
import android.content.Context
import app.dorlefen.payment.EligibleFormOfPaymentRequest
import app.payments.auth.ThreeDsAuthenticator
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.booking.model.custom.FlightSearchCheckoutResponse
import com.cynorix.mobile.android.booking.navigationrouter.network.BookingApiHelper
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment
import com.cynorix.mobile.android.booking.view.ShopBookActivity
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeCheckoutResponse
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentCardResponse
import com.cynorix.mobile.android.core.domain.booking.payment.response.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse
import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The router both receives results and holds the shared state (flow, parent screen, deep link, API
 * helper, stored responses) that the methods read.
 */
class CheckoutNavigationImpl(internal val bookingNavigationRouter: BookingNavigationRouter) {
    /**
     * Holds the raw checkout payload; initiateNavigationToReviewAndPay reads it with a safe cast,
     * so any other type reaches the router as null.
     */
    internal var checkoutResponse: Any? = null
    /**
     * Computed once at construction, so a later change to the router's bookingFlow does not change
     * it; true only for RESHOP and SAME_DAY_TRAVEL.
     */
    private val isTripComparable = bookingNavigationRouter.bookingFlow == BookingFlow.RESHOP
            || bookingNavigationRouter.bookingFlow == BookingFlow.SAME_DAY_TRAVEL
    /**
     * Set only by onRetrieveEligibleFormOfPaymentSuccess, and only with a non-null value.
     */
    private var eligibleFormOfPaymentResponse: Any? = null
    /**
     * Assigned only in setPaymentAuthenticationManager; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentAuthenticationManager: ThreeDsAuthenticator

    /**
     * Uses a fresh BookingApiHelper for each call. It sends the request first and then collects
     * flowResponse.
     */
    private fun fetchRetrieveEligibleFormOfPaymentResponse(context: Context) {
        val bookingApiHelper = BookingApiHelper()
        bookingApiHelper.makePaymentCall(EligibleFormOfPaymentRequest.createRequest(context))
        // Collecting on the Main dispatcher lets the callbacks touch dialogs and navigation
        // directly.
        bookingApiHelper.job = CoroutineScope(Dispatchers.Main).launch {
            bookingApiHelper.flowResponse?.collect {
                when (it) {
                    is SuccessResult -> {
                        onRetrieveEligibleFormOfPaymentSuccess(it.data)
                    }

                    is ErrorResult -> {
                        // The dialog's button still goes on to checkout, using whatever checkout
                        // and payment data is stored, possibly null.
                        onFailure(it.error) {
                            initiateNavigationToReviewAndPay()
                        }
                    }
                }
            }

        }
    }

    fun initializePurchase(cardAuthenticationRequest: CardAuthenticationRequest) {
        initializePaymentCardAuthentication(cardAuthenticationRequest)
    }

    fun launch(
        context: Context
    ) {
        bookingNavigationRouter.showProgressDialog(context)
        // Runs only when the router was opened from the search results screen. In that case it
        // chains checkout fetch, then onSuccess, then the eligible-payment fetch, then navigation.
        // From any other parent screen it only dismisses the dialog.
        if (bookingNavigationRouter.parentScreen == FlightSearchResultsFragment::class.java.simpleName) {
            fetchFlightChangeCheckoutResponse(context) { response ->
                onSuccess(response, context)
            }
        } else {
            bookingNavigationRouter.removeProgressDialog()
        }
    }

    /**
     * Re-fetches checkout only and navigates with the eligible-payment response already stored in
     * this instance.
     */
    fun refreshCheckout(context: Context) {
        bookingNavigationRouter.showProgressDialog(context)
        // This uses ::class.simpleName while launch uses ::class.java.simpleName; both give the
        // same simple name for this class.
        if (bookingNavigationRouter.parentScreen == CheckoutFragment::class.simpleName) {
            fetchFlightChangeCheckoutResponse(context) {
                initiateNavigationToReviewAndPay()
            }
        } else {
            bookingNavigationRouter.removeProgressDialog()
        }
    }

    private fun initializePaymentCardAuthentication(cardAuthenticationRequest: CardAuthenticationRequest) {
        paymentAuthenticationManager.authenticate(cardAuthenticationRequest)
    }

    /**
     * Starts as a no-op. Until it is replaced, errors only dismiss the progress dialog, and
     * onButtonClicked never runs.
     */
    var showAlertDialog: (ErrorDetail?, ((Any?) -> Unit)?) -> Unit =
        { _: ErrorDetail?, _: ((Any?) -> Unit)? -> }

    /**
     * Overwrites both router fields from this instance's state, so a null held here replaces
     * whatever the router had.
     */
    internal fun initiateNavigationToReviewAndPay() {
        bookingNavigationRouter.removeProgressDialog()
        bookingNavigationRouter.flightChangeCheckoutResponse =
            checkoutResponse as? FlightChangeCheckoutResponse
        bookingNavigationRouter.retrieveEligibleFormOfPaymentResponse =
            eligibleFormOfPaymentResponse as? RetrieveEligibleFormOfPaymentResponse
        bookingNavigationRouter.launchCheckout(
            FlightSearchCheckoutResponse(
                bookingNavigationRouter.flightChangeCheckoutResponse,
                bookingNavigationRouter.retrieveEligibleFormOfPaymentResponse,
                isTripComparable = isTripComparable
            )
        )
    }

    internal fun onFailure(
        errorDetail: ErrorDetail? = null,
        onButtonClicked: ((Any?) -> Unit)? = null
    ) {
        bookingNavigationRouter.removeProgressDialog()
        showAlertDialog(
            errorDetail,
            onButtonClicked
        )
    }

    /**
     * A null result still shows the alert. Its button then navigates without payment data.
     */
    internal fun onRetrieveEligibleFormOfPaymentSuccess(eligibleFormOfPaymentResponse: Any?) {
        if (eligibleFormOfPaymentResponse != null) {
            bookingNavigationRouter.removeProgressDialog()
            this.eligibleFormOfPaymentResponse = eligibleFormOfPaymentResponse
            initiateNavigationToReviewAndPay()
        } else {
            onFailure {
                initiateNavigationToReviewAndPay()
            }
        }
    }

    /**
     * This is the default success handler of fetchPaymentDetailsResponse.
     */
    internal fun onPaymentDetailsSuccess(
        response: Any?
    ) {
        val paymentDetailsResponse = response as? PaymentDetailsResponse
        if (paymentDetailsResponse != null) {
            bookingNavigationRouter.removeProgressDialog()
            val retrieveEligibleFormOfPaymentResponse =
                bookingNavigationRouter.retrieveEligibleFormOfPaymentResponse
            retrieveEligibleFormOfPaymentResponse?.apply {
                // Fills the reference id only when the stored one is null or empty. For example,
                // an empty value takes the response's id, while an existing non-empty id is kept.
                this.takeIf { paymentReferenceId.isNullOrEmpty() }?.paymentReferenceId =
                    paymentDetailsResponse.paymentReferenceId
            }
            // The card overload does not re-read checkoutResponse, so the router's current
            // flightChangeCheckoutResponse is passed on unchanged.
            initiateNavigationToReviewAndPay(paymentDetailsResponse.activeCard)
        } else {
            onFailure()
        }
    }

    /**
     * With a null card the stored eligible response is left as it is. Otherwise that same object
     * gets the new active card and a cleared paymentError before checkout is launched.
     */
    private fun initiateNavigationToReviewAndPay(paymentCard: PaymentCardResponse?) {
        bookingNavigationRouter.removeProgressDialog()
        paymentCard?.run {
            bookingNavigationRouter.retrieveEligibleFormOfPaymentResponse =
                bookingNavigationRouter.retrieveEligibleFormOfPaymentResponse.also {
                    it?.activeCard = paymentCard
                    it?.paymentError = null
                }
        }
        bookingNavigationRouter.launchCheckout(
            FlightSearchCheckoutResponse(
                bookingNavigationRouter.flightChangeCheckoutResponse,
                bookingNavigationRouter.retrieveEligibleFormOfPaymentResponse,
                isTripComparable = isTripComparable
            )
        )
    }

    /*Fetch Apis*/
    private fun fetchFlightChangeCheckoutResponse(
        context: Context,
        onSuccess: (Any?) -> Unit
    ) {
        // With no deep link, no request is made; the progress dialog is dismissed and onSuccess is
        // not called.
        bookingNavigationRouter.deepLink?.run {
            // Unlike the payment fetches, this uses the router's shared BookingApiHelper, and
            // assigning job replaces the reference to any earlier job.
            bookingNavigationRouter.bookingApiHelper.makeCheckoutCall(deepLink = this)
            bookingNavigationRouter.bookingApiHelper.job = CoroutineScope(Dispatchers.Main).launch {
                bookingNavigationRouter.bookingApiHelper.flowResponse?.collect {
                    when (it) {
                        is SuccessResult -> {
                            // A non-null payload of another type makes this cast throw.
                            checkoutResponse = it.data as FlightChangeCheckoutResponse?
                            onSuccess(it.data)
                        }

                        is ErrorResult -> {
                            // The button only navigates when context is a ShopBookActivity;
                            // otherwise it does nothing.
                            onFailure(it.error) {
                                (context as? ShopBookActivity)?.handleErrorNavigation(bookingNavigationRouter.bookingFlow)
                            }
                        }
                    }
                }
            }
        } ?: bookingNavigationRouter.removeProgressDialog()
    }

    /**
     * By default, results go to onPaymentDetailsSuccess and errors to this class's onFailure;
     * callers can replace either.
     */
    fun fetchPaymentDetailsResponse(
        paymentCard: PaymentCard,
        paymentType: String,
        paymentReferenceId: String?,
        onSuccess: (Any?) -> Unit = { onPaymentDetailsSuccess(it) },
        onFailure: (ErrorDetail) -> Unit = { this.onFailure(it) }
    ) {
        val bookingApiHelper = BookingApiHelper()
        val paymentDetailsRequest = PaymentCard.paymentDetailsRequest(
            paymentCard,
            paymentType
        )
        // The RESHOP and SAME_DAY_TRAVEL branches build identical headers, and every other flow
        // sends an empty map. For example, a paymentReferenceId of null or "" leaves that key out.
        val headerMap = when (bookingNavigationRouter.bookingFlow) {
            BookingFlow.RESHOP -> {
                buildMap {
                    put("channelId", "mobile")
                    put("appId", "MobileChange")
                    put("purchasePath", "flightChange")
                    if (!paymentReferenceId.isNullOrEmpty())
                        put("paymentReferenceId", paymentReferenceId)
                }
            }

            BookingFlow.SAME_DAY_TRAVEL -> {
                buildMap {
                    put("channelId", "mobile")
                    put("appId", "MobileChange")
                    put("purchasePath", "flightChange")
                    if (!paymentReferenceId.isNullOrEmpty())
                        put("paymentReferenceId", paymentReferenceId)
                }
            }

            else -> {
                mapOf<String, String>()
            }
        }
        bookingApiHelper.makePaymentCall(
            paymentDetailsRequest = paymentDetailsRequest,
            headers = headerMap

        )
        // Collection runs on Main, so both callbacks can update the UI.
        bookingApiHelper.job = CoroutineScope(Dispatchers.Main).launch {
            bookingApiHelper.flowResponse?.collect {
                when (it) {
                    is SuccessResult -> {
                        onSuccess(it.data)
                    }

                    is ErrorResult -> {
                        onFailure(it.error)
                    }
                }
            }
        }
    }

    /**
     * A non-null checkout payload is stored and then triggers the eligible-payment fetch. A null
     * one shows the alert with no error detail and no button action.
     */
    private fun onSuccess(response: Any?, context: Context) {
        if (response != null) {
            checkoutResponse = response as FlightChangeCheckoutResponse
            fetchRetrieveEligibleFormOfPaymentResponse(context)
        } else {
            onFailure()
        }
    }

    /**
     * Builds the authenticator used by initializePurchase with fixed key and merchant values;
     * authentication results go to the given listener.
     */
    fun setPaymentAuthenticationManager(
        activity: Activity,
        authenticationResultListener: AuthenticationResultListener
    ) {
        paymentAuthenticationManager = ThreeDsAuthenticator.Builder()
            .withActivity(activity)
            .withApiKey("MobileChange")
            .withMerchantId("FlightChange")
            .withListener(authenticationResultListener)
            .build()
    }
}
