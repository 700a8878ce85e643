/*
 * Runs a trip lookup by confirmation number, ticket number or credit card number and reports the
 * outcome to a MyTripsFragmentHandler. searchItinerary picks the path; each path first shows the
 * lookup dialog, builds a GetPNRRequestDTO and hands a GetPnrRequest to fetchPnr, but the card
 * path first exchanges the card number for a payment reference through PaymentManager. Both
 * subscriptions are added to the shared CompositeDisposable, so disposing it cancels whichever
 * call is pending. On success the body is parsed into a list, each entry is saved to the
 * TripsStore and the list goes to the handler; the public helpers then act on such a list.
 */
package com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager
import com.cynorix.mobile.android.payment.CreditCardInfo
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse
import com.cynorix.mobile.services.bean.PNRSerializer
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.notification.shareablemoments.ShareableMomentsRequester
import com.cynorix.mobile.trips.domain.TripInfo
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager
import app.analytics.AnalyticsFacade
import app.errors.NetworkErrorMapper
import app.push.PushNotificationHelper
import app.trips.cache.TripsStore
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import itinerary.api.PnrApi
import networkerror.NetworkErrorResolver
import java.io.IOException
import okhttp3.ResponseBody

class MyTripsFragmentPresenter(
    private var itineraryApiClient: PnrApi,
    private var trackingObject: AnalyticsFacade,
    private var requestInfo: RequestInfo,
    private var deviceId: String?,
    private var otnNotifications: PushNotificationHelper,
    private var pnrDatabaseHelper: TripsStore,
    private var paymentManager: PaymentManager,
    private var myTripsFragmentHandler: MyTripsFragmentHandler,
    private var compositeDisposable: CompositeDisposable
) {
    /**
     * Besides building the DTO, records a find-trips page event labelled with the search type; the
     * two sibling builders do the same with their own labels.
     */
    private fun buildConfirmationNumberRequest(
        confNum: String,
        firstName: String,
        lastName: String
    ): GetPNRRequestDTO {
        trackingObject.trackFindTripsPage("confirmation number")
        return GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(confNum, firstName, lastName)
    }

    /**
     * Receives a payment reference id obtained from the payment-details lookup, not the raw card
     * number the user typed.
     */
    private fun buildCreditCardRequest(
        paymentReferenceId: String,
        firstName: String,
        lastName: String
    ): GetPNRRequestDTO {
        trackingObject.trackFindTripsPage("credit card number")
        val creditCardInfo = CreditCardInfo()
        creditCardInfo.paymentReferenceId = paymentReferenceId
        creditCardInfo.lastName = lastName
        creditCardInfo.firstName = firstName
        return GetPNRRequestDTO.getPNRRequestDTOForCreditDebitCard(creditCardInfo)
    }

    private fun buildETicketRequest(
        eTicketNumber: String,
        firstName: String,
        lastName: String
    ): GetPNRRequestDTO {
        trackingObject.trackFindTripsPage("ticket number")
        return GetPNRRequestDTO.getPNRRequestDTOForETicketNumber(eTicketNumber, firstName, lastName)
    }

    /**
     * Returns a cold Observable: nothing is sent until searchByCreditCardNumber subscribes to it.
     */
    private fun fetchPaymentDetails(creditCardNumber: String): Observable<PaymentDetailsResponse> {
        val storedCard = StoredCard().apply {
            paymentCardNumber = creditCardNumber
        }
        val paymentDetailsRequest = PaymentDetailsRequest(storedCard, null)
        return paymentManager.getPaymentDetails(
            "", "",
            "MYTRIPS", "DCOM", paymentDetailsRequest
        )
    }

    /**
     * Subscribes right away; doOnSubscribe registers the subscription with compositeDisposable
     * before any result can arrive, and results are delivered to a freshly built observer.
     */
    private fun fetchPnr(getPnrRequest: GetPnrRequest) {
        itineraryApiClient.getPnr(getPnrRequest)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeWith(createPnrObserver())
    }

    private fun searchByConfirmationNumber(
        confirmationNumber: String,
        firstName: String,
        lastName: String
    ) {
        // Showing the dialog before the request lets the screen show progress until the handler
        // receives a success or error callback.
        myTripsFragmentHandler.showItineraryDialog()
        val getPNRRequestDTO =
            buildConfirmationNumberRequest(confirmationNumber, firstName, lastName)
        fetchPnr(GetPnrRequest(getPNRRequestDTO, requestInfo, deviceId))
    }

    private fun searchByCreditCardNumber(
        creditCard: String,
        firstName: String,
        lastName: String
    ) {
        myTripsFragmentHandler.showItineraryDialog()
        // The card path makes two calls in series: payment details first, then the PNR lookup from
        // inside onNext.
        val paymentDetailsResponseObservable = fetchPaymentDetails(creditCard)
        paymentDetailsResponseObservable
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(object : ResponseObserver<PaymentDetailsResponse>() {
                // Failures of the payment lookup reach the same handler method as PNR lookup
                // failures, so the screen treats both alike.
                override fun onError(e: Throwable) {
                    // Rx2DorleFenException is always reported as a generic network failure.
                    // Other errors go through NetworkErrorResolver.
                    val networkError =
                        if (e is Rx2DorleFenException) Optional.of(NetworkError.networkFailureError()) else NetworkErrorResolver.resolve(
                            e
                        )
                    myTripsFragmentHandler.handleItineraryLookupResultsErrors(networkError)
                }

                override fun onNext(paymentDetailsResponse: PaymentDetailsResponse) {
                    val paymentRefId = paymentDetailsResponse.paymentReferenceId
                    val getPNRRequestDTO =
                        buildCreditCardRequest(paymentRefId, firstName, lastName)
                    // Unlike the other two paths, passes only the DTO's creditCardInfo into
                    // GetPnrRequest rather than the whole DTO.
                    fetchPnr(
                        GetPnrRequest(
                            getPNRRequestDTO.creditCardInfo, requestInfo, deviceId
                        )
                    )
                }
            })
    }

    private fun searchByTicketNumber(ticketNumber: String, firstName: String, lastName: String) {
        myTripsFragmentHandler.showItineraryDialog()
        val getPNRRequestDTO = buildETicketRequest(ticketNumber, firstName, lastName)
        fetchPnr(GetPnrRequest(getPNRRequestDTO, requestInfo, deviceId))
    }

    /**
     * Reads the body as a string once; an empty body yields an empty list, and an IOException from
     * deserializing is logged and also yields an empty list, so callers receive a list rather than
     * an error.
     */
    private fun parsePnrResponses(responseBody: ResponseBody): List<GetPNRResponse> {
        val responseJson = responseBody.string()
        return try {
            if (responseJson.isNotEmpty()) {
                PNRSerializer.deSerializePNRListResponse(responseJson)
            } else {
                emptyList()
            }
        } catch (e: IOException) {
            ErrorLogger.logError(TAG, e)
            emptyList()
        }
    }

    /**
     * Built anew for each fetch because an RxJava DisposableSingleObserver can be subscribed only
     * once.
     */
    private fun createPnrObserver(): DisposableSingleObserver<ResponseBody> =
        object : DisposableSingleObserver<ResponseBody>() {
            override fun onError(e: Throwable) {
                // Maps the throwable with NetworkErrorMapper, whereas the card path's payment
                // lookup uses NetworkErrorResolver.
                myTripsFragmentHandler.handleItineraryLookupResultsErrors(
                    NetworkErrorMapper.toNetworkError(
                        e
                    )
                )
            }

            override fun onSuccess(responseBody: ResponseBody) {
                // Entries are saved to the store before the handler is called; an empty list saves
                // nothing but is still passed on.
                val pnrResponseList = parsePnrResponses(responseBody)
                CollectionUtils2.forEachInList(
                    { pnrDatabaseHelper.saveResponse(it, false) },
                    pnrResponseList
                )
                myTripsFragmentHandler.handleGetPnrSuccessResponse(pnrResponseList)
            }
        }

    fun sendArrivalNotifications(
        pnrResponses: List<GetPNRResponse>,
        shareableMomentsRequester: ShareableMomentsRequester
    ) {
        // Takes the pnrDTO from each response's tripsResponse, which is null when tripsResponse is
        // missing, and registers them for arrival notifications with an empty first list.
        val pnrDTOS =
            CollectionUtils2.mapList({
                it.tripsResponse?.pnrDTO
            }, pnrResponses)
        shareableMomentsRequester.registerArrivalNotification(emptyList(), pnrDTOS)
    }

    /**
     * Forwards to error-message tracking, not to the find-trips page tracking used by the request
     * builders.
     */
    fun trackEvent(channel: String, message: String) {
        trackingObject.trackErrorMessage(channel, message)
    }

    /**
     * findByText is read as a confirmation, ticket or card number depending on optionType; any
     * other option does nothing, with no dialog and no request.
     */
    fun searchItinerary(
        optionType: FindByOptions,
        findByText: String,
        firstName: String,
        lastName: String
    ) {
        when (optionType) {
            FindByOptions.CONFIRMATION_NUMBER -> searchByConfirmationNumber(
                findByText,
                firstName,
                lastName
            )
            FindByOptions.TICKET_NUMBER -> searchByTicketNumber(findByText, firstName, lastName)
            FindByOptions.CREDIT_CARD_NUMBER -> searchByCreditCardNumber(
                findByText,
                firstName,
                lastName
            )
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Only the first response is used: for a list of three, only index 0 opens a trip overview; an
     * empty list opens nothing.
     */
    fun navigateToFirstTrip(pnrResponseList: List<GetPNRResponse>) {
        pnrResponseList.firstOrNull()?.let {
            val tripResponse = it.tripsResponse
            val tripInfo = TripInfo(it)
            myTripsFragmentHandler.navigateToTripOverview(tripInfo, tripResponse)
        }
    }

    fun handleFlightPushNotifications(
        flightPushNotificationServiceManager: FlightPushNotificationServiceManager,
        pnrResponses: List<GetPNRResponse>
    ) {
        // Registers each PNR only when push v2 is active and the list is non-empty; otherwise
        // nothing is registered.
        if (otnNotifications.isPushV2Active && pnrResponses.isNotEmpty()) {
            CollectionUtils2.forEachInList(
                { flightPushNotificationServiceManager.registerPnr(it) },
                pnrResponses
            )
        }
    }

    companion object {
        /**
         * Tag passed to ErrorLogger when a PNR response fails to deserialize.
         */
        private const val TAG = "MyTripsFragmentPresenter"
    }

}
