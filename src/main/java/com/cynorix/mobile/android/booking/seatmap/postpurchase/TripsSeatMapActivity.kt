/*
 * Hosts the post-purchase seat map for an existing trip. It reads a seat map request from the
 * launching intent, asks the presenter to load each flight leg, and saves selections through the
 * trips save-seats call. Seat choices build up per flight segment in
 * flightIndexSelectedSeatHashMap, and each save sends back the cart and checkout ids returned by
 * the previous save. A save without the checkout flag keeps the user here and loads the leg at
 * nextFlightIndex. A save with it either opens the purchase summary or, when already complete,
 * refreshes the booking and closes.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase

import android.content.Intent
import android.os.Build

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.TripsSaveSeatsTransactionStatus
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapRequest
import com.cynorix.mobile.android.booking.seatmap.services.model.TripsSaveSeatResponse
import com.cynorix.mobile.android.booking.seatmap.presenter.SeatMapPresenter
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapActivityViewModel
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics
import com.cynorix.mobile.trips.helper.TripIdentifier

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import javax.inject.Inject

import app.navigation.graphs.GraphDestination
import app.trips.cache.TripsStore

import okhttp3.ResponseBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import resources.StringIds

class TripsSeatMapActivity :
    Hilt_TripsSeatMapActivity() {
    /**
     * Cart and checkout ids from the latest save response. Both stay null until a save returns,
     * and are sent with every later save request.
     */
    private var cartId: String? = null
    private var checkoutId: String? = null
    /**
     * Its record locator and passenger names are reused to build the request for every later leg.
     */
    private var initialSeatMapRequest: TripsSeatMapRequest? = null
    /**
     * Taken from the last save response's clearCartItemsForFlight, with false when that is null.
     * It is ORed with the layout's own reset flag on the next save.
     */
    private var isCabinSelectionsReset: Boolean = false

    @Inject
    lateinit var seatMapDataSource: SeatMapDataSource

    @Inject
    lateinit var itineraryManager: ItineraryManager

    /**
     * Lazily created, then queried by record locator for a cached PNR on each seat map load.
     */
    private val pnrDatabaseHelper: TripsStore by lazy { TripsStore.create(this) }

    @Inject
    lateinit var seatMapAnalytics: SeatMapAnalytics

    /**
     * Cleared by a save that returned without checkout. While it is true and no seat has changed,
     * Done just closes the screen.
     */
    private var isCartEmpty = true
    /**
     * The leg to load after the next save. renderNextFlightLeg overwrites it before
     * seatMapRequestModel reads it.
     */
    private var nextFlightIndex = 1

    /**
     * Holds the PNR refresh subscription so onDestroy can dispose it.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onLoadSeatMap() {
        intent?.let { intent ->
            channelName = intent.getStringExtra(EXTRAS_SEAT_MAP_CHANNEL_NAME).orEmpty()
            // Uses the typed getParcelableExtra on API 33 and above, and the deprecated untyped
            // form below that.
            initialSeatMapRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra<TripsSeatMapRequest>(EXTRAS_TRIPS_SEAT_MAP_REQUEST, TripsSeatMapRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<TripsSeatMapRequest>(EXTRAS_TRIPS_SEAT_MAP_REQUEST)
            }
        }

        // Must exist before loadSeatMap runs, since loading goes through the presenter.
        seatMapPresenter = SeatMapPresenter(seatMapDataSource, this)

        // When no request came with the intent, the error dialog is shown with no message and
        // nothing loads.
        initialSeatMapRequest?.let {
            loadSeatMap(it)
        } ?: showErrorDialog(null)
    }

    private fun loadSeatMap(seatMapRequest: TripsSeatMapRequest? = null) {
        // Does nothing for a null request. Otherwise the cached PNR for the current record locator
        // goes with the request.
        seatMapRequest?.let { seatMapPresenter.loadSeatMap(it, pnrDatabaseHelper.getCachedPnr(confirmationNumber)) }
    }

    override fun onLoadSeatMapSuccessCallback(seatMapResponseModel: SeatMapResponseModel) {
        val seatMapModel = seatMapTransformer.getSeatMapModel(seatMapResponseModel, channelName)
        if (seatMapModel == null) {
            showErrorDialog(null)
            return
        }
        seatMapModel.advisoryDetails = seatMapResponseModel.bookingInformationModel.advisory
        val seatMapDetails = seatMapResponseModel.seatMapDetailsModel
        // With no seat details or no main deck, only the advisory is rendered. No view model is
        // bound, and no earlier selections or fare brand are applied.
        if (seatMapDetails == null || seatMapDetails.mainDeckModel == null) {
            renderSeatMapWithAdvisoryMessage(seatMapResponseModel, seatMapModel)
            return
        }
        activitySeatMapBinding.setViewModel(SeatMapActivityViewModel(seatMapResponseModel, this))
        seatMapResponseModel.seatMapContentMessages?.let {
            seatMapViewLayout.preloadSeatIconUrls(it.seatMapMobileIconsMapping)
        }
        seatMapTransformer.setSeatMapActivityViewListener(this)
        // Hands the transformer the per-segment selections kept from earlier saves before the map
        // is drawn.
        seatMapTransformer.updateSelectedSeatsWhenPendingSeatsAvailable(flightIndexSelectedSeatHashMap)
        seatMapViewLayout.setFareBrandId(seatMapTransformer.fareBrandId)
        seatMapViewLayout.setFareBrandDescription(seatMapTransformer.fareBrandDescription)
        renderSeatMapWithAdvisoryMessage(seatMapResponseModel, seatMapModel)

        // Runs last, after the seat map has been rendered.
        showZenroTraAdvisoryDialog(seatMapResponseModel.seatMapContentMessages)
    }

    override fun renderNextFlightLeg(legIndex: Int) {
        // Stored first so the request built after a save targets this leg. With a changed seat,
        // the seats are saved without checkout and the success callback loads the leg; with no
        // changes, the leg loads at once.
        nextFlightIndex = legIndex
        if (hasUserSelectedNewSeatForCurrentFlight) {
            checkStayInYourLaneAdvisoryDialog(false)
        } else {
            loadSeatMap(seatMapRequestModel)
        }
    }

    override fun onSaveSeats() {
        checkStayInYourLaneAdvisoryDialog(true)
    }

    private fun checkStayInYourLaneAdvisoryDialog(checkoutCartIndicator: Boolean) {
        // The cart is cleared for this flight if either the last save response or the layout
        // reports a cabin reset.
        val clearCartItemsForFlight = isCabinSelectionsReset || seatMapViewLayout.isCabinSelectionReset
        // When any selected seat is unassigned, the save runs only from the dialog's click
        // handler.
        if (shouldDisplayStayInYourLaneAdvisoryDialog) {
            showStayInYourLaneAdvisoryDialog(onClick = { makeSaveSeatsAPICall(clearCartItemsForFlight, checkoutCartIndicator) })
        } else {
            makeSaveSeatsAPICall(clearCartItemsForFlight, checkoutCartIndicator)
        }
    }

    override fun handleDoneClicked() {
        // Example: if a leg was saved earlier via Next, isCartEmpty is false, so Done saves with
        // checkout even when nothing changed on the current leg.
        if (isCartEmpty && !hasUserSelectedNewSeatForCurrentFlight) {
            finish()
        } else {
            onSaveSeats()
        }
    }

    private fun checkoutSeatsCart(tripsSaveSeatResponse: TripsSaveSeatResponse) {
        // Any status other than pending purchase or complete leaves the screen as it is.
        when (TripsSaveSeatsTransactionStatus.statusOf(tripsSaveSeatResponse.transactionStatus)) {
            TripsSaveSeatsTransactionStatus.PENDING_PURCHASE -> launchPurchaseSummary(tripsSaveSeatResponse.cartId, tripsSaveSeatResponse.checkoutId, tripsSaveSeatResponse.pricingOptionId)
            TripsSaveSeatsTransactionStatus.COMPLETE -> onSaveSeatsStatusComplete()
            else -> {
                // DO NOTHING
            }
        }
    }

    override fun onSaveSeatMapForTripsSuccessCallback(tripsSaveSeatResponse: TripsSaveSeatResponse) {
        // Cart item numbers are copied onto the stored seats before either branch.
        updateCartItemNumber(tripsSaveSeatResponse)
        isCabinSelectionsReset = tripsSaveSeatResponse.clearCartItemsForFlight ?: false
        if (tripsSaveSeatResponse.checkoutCartIndicator) {
            checkoutSeatsCart(tripsSaveSeatResponse)
        } else {
            // Keeps the returned ids for the next save, then loads the leg chosen in
            // renderNextFlightLeg.
            isCartEmpty = false
            cartId = tripsSaveSeatResponse.cartId
            checkoutId = tripsSaveSeatResponse.checkoutId
            loadSeatMap(seatMapRequestModel)
        }
    }

    private val confirmationNumber
        get() = initialSeatMapRequest?.recordLocator
    /**
     * Builds the request for nextFlightIndex using the record locator and the names from the
     * initial request.
     */
    private val seatMapRequestModel
        get() = seatMapTransformer.getTripsSeatMapRequest(nextFlightIndex, confirmationNumber, initialSeatMapRequest?.firstName, initialSeatMapRequest?.lastName)
    private val shouldDisplayStayInYourLaneAdvisoryDialog: Boolean
        get() = seatMapViewLayout.selectedSeatModelLinkedHashMap.values
            .any { it.isSeatUnassigned }
    private val hasUserSelectedNewSeatForCurrentFlight: Boolean
        get() = seatMapViewLayout.selectedSeatModelLinkedHashMap.values.any { it.hasSeatChanged() }

    /**
     * The ids are stored here too, and the activity stays open under the summary screen. The
     * summary screen receives the route, the ids, the record locator and the pricing option
     * through string-keyed extras.
     */
    private fun launchPurchaseSummary(cartId: String?, checkoutId: String?, pricingOptionId: Int) {
        this.cartId = cartId
        this.checkoutId = checkoutId
        val intent = Intent(this, BottomSheetContainerActivity::class.java)
        intent.putExtra("DESTINATION", GraphDestination.TripsSeatMapDestination.route)
        intent.putExtra("TRIPS SEAT MAP CART ID EXTRA", cartId)
        intent.putExtra("TRIPS SEAT MAP CHECKOUT ID EXTRA", checkoutId)
        intent.putExtra("TRIPS SEAT MAP RECORD LOCATOR ID EXTRA", confirmationNumber)
        intent.putExtra("PRICING_OPTION_ID_EXTRA", pricingOptionId)
        startActivity(intent)
    }

    private fun onSaveSeatsStatusComplete() {
        // The progress stays up until pnrObservable dismisses it on either outcome.
        CustomProgress.show(
            this,
            getString(StringResources.finishing_booking), false
        )
        itineraryManager.refreshPnrAndTrips(confirmationNumber, TripIdentifier.PNR)
        // The refresh is started first, and its current request is then observed on the main
        // thread.
        itineraryManager.currentRequest
            .doOnSubscribe {
                // Tracked so that onDestroy disposes the subscription.
                compositeDisposable.add(
                    it
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pnrObservable)
    }

    /**
     * The getter builds a new observer on each read. Success and failure both dismiss the progress
     * and close the screen, so a failed refresh still exits.
     */
    private val pnrObservable: DisposableObserver<ResponseBody>
        get() = object : ZaltaFenObserver<ResponseBody>() {
            override fun onError(e: Throwable) {
                CustomProgress.dismiss()
                finish()
            }

            override fun onNext(pnrAppData: ResponseBody) {
                CustomProgress.dismiss()
                finish()
            }
        }

    private fun makeSaveSeatsAPICall(
        clearCartItemsForFlight: Boolean,
        checkoutCartIndicator: Boolean
    ) {
        val selectedFlightIndex = seatMapTransformer.flightSegmentIndex
        val flightIndexSelectedSeatHashMap =
            flightIndexSelectedSeatHashMap
        // Overwrites the entry for the current segment with the layout's selections, so the map
        // holds the latest seats for every segment saved so far. For example, after saving
        // segments 0 and 1, both go out in this request.
        flightIndexSelectedSeatHashMap[selectedFlightIndex] = seatMapViewLayout.selectedSeatModelLinkedHashMap
        val saveSeatMapRequestModel = seatMapTransformer.getPostPurchaseSaveSeatMapRequestModel(cartId, checkoutId, flightIndexSelectedSeatHashMap)
        // The pricing option currently selected in the presenter goes into the save request.
        seatMapPresenter.tripsSaveSeats(
            seatMapTransformer.getTripsSaveSeatsRequest(
                clearCartItemsForFlight, checkoutCartIndicator, seatMapPresenter.pricingOptionIdSelected, saveSeatMapRequestModel
            )
        )
    }

    private fun showStayInYourLaneAdvisoryDialog(onClick: () -> Unit = {}) {
        // Skipped while the activity is finishing.
        if (!isFinishing) {
            // The subtitle uses the brand of the first selected seat. first() needs a non-empty
            // map, and that holds when this is reached through checkStayInYourLaneAdvisoryDialog,
            // which found an unassigned seat.
            DialogHelper.showMessageDialog(
                this,
                String.format(resources.getString(StringResources.seat_map_stay_in_your_lane_modal_subtitle), seatMapTransformer.getSeatBrandDescription(seatMapViewLayout.selectedSeatModelLinkedHashMap.values.first().brandId)),
                getString(StringResources.seat_map_stay_in_your_lane_modal_title),
                StringIds.stay_in_your_lane_image,
                { onClick() }
            )
        }
    }

    private fun updateCartItemNumber(tripsSaveSeatResponse: TripsSaveSeatResponse) {
        // For each returned seat, the stored seat on the current segment with the same passenger
        // reference id gets its cart item number. Entries with no match, or a segment with no
        // stored map, are left unchanged.
        for (information in tripsSaveSeatResponse.seatsInfoList) {
            flightIndexSelectedSeatHashMap[seatMapTransformer.flightSegmentIndex]?.let { selectedSeats ->
                val response = selectedSeats.values.firstOrNull { model ->
                    model.seatOfferModel.passengerReferenceID == information.passengerReferenceId
                }
                response?.cartItemNumber = information.cartItemNumber
            }
        }
    }

    override fun trackSeatMapPageEvent() {
        seatMapAnalytics.trackSeatMapPage()
    }

    override fun trackUpgradeSeatModalPage() {
        seatMapAnalytics.trackUpgradeSeatModalPage()
    }

    override fun trackSeatProductDialogOkButtonClicked() {
        seatMapAnalytics.trackUpgradeSeatModalOkButtonClick()
    }

    override fun trackSeatProductDialogCancelButtonClicked() {
        seatMapAnalytics.trackUpgradeSeatModalNoThanksButtonClick()
    }

    /**
     * Always true for this screen.
     */
    override fun shouldShowMilesInfoOnSeatMapDialogFragment(): Boolean {
        return true
    }

    override fun trackNextFlightButtonClicked() {
        seatMapAnalytics.trackSeatMapNextFlightLinkClicked()
    }

    override fun trackDoneButtonClicked() {
        seatMapAnalytics.trackSeatMapDoneLinkClicked()
    }

    /**
     * Back closes the screen without saving.
     */
    override fun onBackPressedAction() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any PNR refresh still running. The lazy delegate creates an empty container
        // here if no refresh ever ran.
        compositeDisposable.dispose()
    }

    companion object {
        private val TRIPS_SEAT_MAP_ACTIVITY_TAG = TripsSeatMapActivity::class.java.simpleName
        @JvmField
        val EXTRAS_TRIPS_SEAT_MAP_REQUEST = "$TRIPS_SEAT_MAP_ACTIVITY_TAG.EXTRAS_SEAT_MAP_CHANNEL_NAME"

        @JvmStatic
        fun isTripsSeatMapToggleOn(): Boolean {
            // Both feature flags must be enabled for this screen to be on.
            return DeltaApplication.environmentsManager.isFeatureEnabled("zulu_mytrips_seatmap")
                    && DeltaApplication.environmentsManager.isFeatureEnabled("zulu_payment_bff")
        }
    }
}
