/*
 * Shows the booking confirmation screen as a Compose view built on a ConfirmationViewModel, which
 * takes the confirmation response held by the activity's shared view model. Actions the user takes
 * in that view come back as events, and the fragment turns them into navigation. Some actions
 * first refresh the reservation record and finish through a local broadcast filtered on "GET_PNR".
 * Others finish through the PnrPurchaseCompletionHandler callback. Two integer fields remember
 * which follow-up action to run when each of these results arrives. When the view is created, the
 * fragment also sends analytics for the payment or miles outcome, using the line items of the
 * response's price section.
 */
package com.cynorix.mobile.android.booking.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.trips.cache.TripsStore
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.PnrPurchaseCompletionHandler
import com.cynorix.mobile.android.asl.AirportStandbyListActivity
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.composables.confirmation.ConfirmationView
import com.cynorix.mobile.android.booking.event.ConfirmationFragmentEvent
import com.cynorix.mobile.android.booking.tracking.ConfirmationOmniture
import com.cynorix.mobile.android.booking.viewmodel.ConfirmationViewModel
import com.cynorix.mobile.android.booking.viewmodel.ShopBookActivitySharedViewModel
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.mydelta.MyDeltaTabs
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.util.ServicesConstants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import app.navigation.graphs.GraphDestination
import resources.StringIds

/**
 * Hilt injects the toggle manager, and the fragment passes itself to the view model as the
 * completion handler for the after-purchase reservation update.
 */
@AndroidEntryPoint
class ConfirmationFragment : Hilt_ConfirmationFragment(), PnrPurchaseCompletionHandler {

    /**
     * Action code read by the "GET_PNR" receiver: 1 opens trips, 2 opens service requests, 5 opens
     * the baggage estimate. It starts at 1, so a matching broadcast that arrives before any
     * retrieve event routes to trips.
     */
    private var retrievePnrAction: Int = 1
    /**
     * Action code read by getPnrAfterPurchaseCompletionHandler, where 3 and 4 navigate. The
     * starting value 0 matches neither, so a success before any update event does nothing.
     */
    private var viewAction = 0

    /**
     * Scoped to the host activity, so it holds the confirmation response and booking navigation
     * router that the booking flow filled in before this screen.
     */
    private val sharedViewModel: ShopBookActivitySharedViewModel by activityViewModels()
    /**
     * Assigned in onCreateView before observeEvents and setContent read it, so it is initialised
     * before either runs.
     */
    private lateinit var confirmationViewModel: ConfirmationViewModel
    /**
     * Created and registered in registerPnrBroadCast, and unregistered in onDestroyView, so it
     * lives only as long as the view.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    @Inject
    lateinit var environmentsManager: ToggleManager

    /**
     * Built lazily on first use, which is after the shared view model is reachable and the
     * fragment has a context for TrackingContext.
     */
    private val omniture by lazy {
        ConfirmationOmniture(
            TrackingContext(context),
            sharedViewModel.bookingNavigationRouter.bookingFlow,
            sharedViewModel.bookingNavigationRouter.channelName
        )
    }

    /**
     * Builds the screen and wires its events in one place. Each view creation makes a fresh view
     * model from the current confirmation response and registers a new receiver.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, rather than tying it to
            // the fragment's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            val confirmationResponse = sharedViewModel.flightConfirmationResponse
            confirmationViewModel = ConfirmationViewModel(confirmationResponse)
            // Rebuilds the view model from the same response, so the instance observed and
            // rendered below is the one made here.
            setUpViewModel()
            observeEvents()
            setContent {
                ConfirmationView(
                    confirmationViewModel,
                    environmentsManager,
                )
            }

        }
    }

    /**
     * Unregisters the receiver that this view's onCreateView registered, so a recreated view does
     * not leave an earlier receiver listening and acting on a stale view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Analytics run each time the view is created. Standby and discount tracking always run, and
     * the booking type then picks the revenue group or the award group. Any other type value sends
     * neither group.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackStandByRequestSubmitted()
        trackAmexTakeOffDiscount()
        when (sharedViewModel.flightConfirmationResponse.orderBookingTypeText) {
            CURRENCY -> {
                trackRevenueCollected()
                trackRevenueRefundToeCredit()
                trackRevenueRefundToOriginalFormOfPayment()
            }
            MILES -> {
                trackAwardRefunded()
                trackAwardCollected()
                trackAwardCollectedRefunded()
                trackAwardRefundedMilesAndNoMoneyRefunded()
            }
        }
    }

    private fun setUpViewModel() {
        confirmationViewModel =
            ConfirmationViewModel(sharedViewModel.flightConfirmationResponse)
    }

    /**
     * Registers the broadcast receiver before observing, so a reservation result that follows a
     * retrieve event has a listener. Observation uses the view's lifecycle, so events stop when
     * the view is destroyed.
     */
    private fun observeEvents() {
        registerPnrBroadCast()
        confirmationViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ConfirmationFragmentEvent.OnLinkClicked -> {
                    onLinkClicked(event.linkId)
                }

                is ConfirmationFragmentEvent.RetrievePnrAndPerformAction -> {
                    retrievePnrAndPerformAction(event.action)
                }

                is ConfirmationFragmentEvent.UpdatePnrAfterPurchase -> {
                    updatePnrAfterPurchase(event.action)
                }
            }
        }
    }

    /**
     * Marks this screen as the parent so the router can tell where the link came from, then passes
     * the link id, wrapped as a LineItemLink, to the router. It does nothing if the fragment has
     * no context.
     */
    private fun onLinkClicked(id: String) {
        context?.let {
            val bookingNavigationRouter =
                sharedViewModel.bookingNavigationRouter
            bookingNavigationRouter.parentScreen = ConfirmationFragment::class.java.simpleName
            bookingNavigationRouter.navigateToLink(
                it,
                LineItemLink(id),
                bookingNavigationRouter,
                null
            );
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing bottom-bar activity forward and delivers this
     * intent to it, removing anything stacked above it. The extras carry the confirmation number
     * and a flag marking that the request comes from booking.
     */
    private fun actionToTakeOnMyTrips() {
        activity?.let {
            val intent = Intent(requireActivity(), BottomNavigationBarActivity::class.java)
            intent.action = BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS
            intent.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("com.cynorix.mobile.android.pnr", confirmationViewModel.confirmationNumber)
            intent.putExtra("com.cynorix.mobile.android.booking", true)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Reached only from the receiver after a refreshed reservation arrives, so the cached record
     * for this confirmation number is the updated one. The URL is the ancillaries server base
     * followed by the baggage calculator deep link path.
     */
    private fun actionToTakeOnEstimateBaggage(context: Context) {
        val tripsStore = TripsStore.create(context)
        val trip = tripsStore.getCachedPnr(confirmationViewModel.confirmationNumber)
        val ancilliariesServer = ServicesConstants.getInstance().ancilliariesServer
        val url = ancilliariesServer + getEstimateBaggageCalculatorURL(trip)
        openWebViewWithProvidedURL(url)
    }

    /**
     * Checks only the first flight's deep links and matches the key without regard to case, so
     * "baggage_calculator" matches. It returns null when there are no flights, no deep links or no
     * match.
     */
    private fun getEstimateBaggageCalculatorURL(trip: GetPNRResponse): String? {
        return trip.links.flights.firstOrNull()?.deepLinks?.firstOrNull { linkUrl ->
            linkUrl.key.equals("BAGGAGE_CALCULATOR", ignoreCase = true)
        }?.url
    }

    /**
     * Opens accessible-service requests for the first passenger of the cached trip for this
     * confirmation.
     */
    private fun navigateToServicesRequest() {
        context?.let {
            val tripsStore = TripsStore.create(it)
            val trip = tripsStore.getCachedPnr(confirmationViewModel.confirmationNumber)
            MyTripsNavigationHelper.openAccessibleServices(it, trip.firstPassenger, null, trip)
        }
    }


    /**
     * Opens the standby list for one flight leg, with the upgraded flag set to false, the leg
     * details, and the trip identifier from the view model.
     */
    private fun navigateToStandbyList(flightLegDetailDto: FlightLegDetailDto) {
        activity?.let {
            val intent =
                Intent(it, AirportStandbyListActivity::class.java)
            intent.putExtra(
                "IS_UPGRADED_KEY",
                false
            )
            intent.putExtra(
                "upgrade_standby_flight_details",
                flightLegDetailDto
            )
            intent.putExtra(
                "com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER",
                confirmationViewModel.getMiriVikTripIdentifier()
            )
            startActivity(intent)
        }
    }

    /**
     * Opens the bottom-sheet container on the MiriVik route with the same trip identifier.
     * CLEAR_TOP with SINGLE_TOP reuses an existing container instance if one is on the stack.
     */
    private fun navigateToMiriVik() {
        activity?.let {
            val intent = Intent(activity, BottomSheetContainerActivity::class.java).apply {
                putExtra("DESTINATION", GraphDestination.MiriVikDestination.route)
                putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", confirmationViewModel.getMiriVikTripIdentifier())
                flags =
                    FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
        }
    }

    /**
     * Uses the cached reservation to pick the target. If the view model can derive flight leg
     * details from it, the standby list opens; if it returns null, the MiriVik destination opens
     * instead.
     */
    private fun navigateToUpgradeStandby() {
        context?.let {
            val tripsStore = TripsStore.create(it)
            val trip = tripsStore.getCachedPnr(confirmationViewModel.confirmationNumber)
            val flightLegDetailDto: FlightLegDetailDto? =
                confirmationViewModel.getFlightLegDetailDtoFromGetPNRResponse(trip)
            flightLegDetailDto?.let { detailsDto ->
                navigateToStandbyList(detailsDto)

            } ?: run {
                navigateToMiriVik()
            }
        }
    }

    /**
     * Opens the embedded web activity with the URL and a fixed load-type extra.
     */
    private fun openWebViewWithProvidedURL(url: String) {
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)
        startActivity(intent)
    }

    /**
     * Stores the action first so the receiver knows what to do when "GET_PNR" arrives. It then
     * shows the pending-reservation progress indicator, which the receiver dismisses, and starts
     * the view model's fetch.
     */
    private fun retrievePnrAndPerformAction(action: Int) {
        retrievePnrAction = action
        CustomProgress.show(
            context,
            resources.getString(StringResources.BOOKING_CONFIRMATION_PNR_PENDING),
            false
        )
        confirmationViewModel.callItineraryManagerGetPnrAfterPurchase()
    }

    /**
     * Stores the action for the completion callback, shows the progress indicator, and passes this
     * fragment as the handler. Nothing runs if the fragment lacks either a context or an activity.
     */
    private fun updatePnrAfterPurchase(action: Int) {
        viewAction = action
        context?.let { context ->
            activity?.let { activity ->
                CustomProgress.show(
                    context,
                    resources.getString(StringResources.BOOKING_CONFIRMATION_PNR_PENDING),
                    false
                )
                confirmationViewModel.updatePnrAfterPurchase(context, activity, this)
            }
        }
    }

    /**
     * Called by the view model when the after-purchase update ends. On success it routes by
     * viewAction, and any value other than 3 or 4 does nothing. Only the failure branch dismisses
     * the progress indicator here.
     */
    override fun getPnrAfterPurchaseCompletionHandler(success: Boolean) {
        if (success) {
            // 3: today mode, 4: upgrade standby
            when (viewAction) {
                3 -> navigateToMiriVik()
                4 -> navigateToUpgradeStandby()
            }
        } else {
            CustomProgress.dismiss()
        }
    }

    /**
     * Listens only on the local broadcast manager for action "GET_PNR". Every broadcast it
     * receives dismisses the progress indicator first.
     */
    private fun registerPnrBroadCast() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                CustomProgress.dismiss()
                // A missing "itinerariesRefreshed" extra reads as false, so the broadcast is
                // treated as a failure and the error dialog shows.
                if (intent.getBooleanExtra(
                        "com.cynorix.android.itinerariesRefreshed",
                        false
                    )
                ) {
                    // The pnr extra is put into a string template, so a missing extra is passed as
                    // the text "null" rather than a null value. A refreshed broadcast for some
                    // other reservation triggers no navigation.
                    if (confirmationViewModel.isCorrectPnr(
                            intent.action,
                            "${intent.getStringExtra("com.cynorix.mobile.android.pnr")}"
                        )
                    ) {
                        // 1: my trips, 2: request services, 5: estimate baggage
                        when (retrievePnrAction) {
                            1 -> actionToTakeOnMyTrips()
                            2 -> navigateToServicesRequest()
                            // Uses the context the broadcast delivered, so the baggage flow does
                            // not depend on the fragment's context.
                            5 -> actionToTakeOnEstimateBaggage(context)
                        }
                    }
                } else {
                    errorDialog()?.show()
                }
            }
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastReceiver,
            IntentFilter("GET_PNR")
        )
    }

    /**
     * Returns null when the fragment is detached from its activity, so the caller's safe call
     * shows nothing. The OK button opens the trips tab.
     */
    private fun errorDialog(): TitleCaseAlertDialog.Builder? {
        return activity?.let {
            val builder = TitleCaseAlertDialog.Builder(it)
            builder.setTitle(StringIds.ITINERARIES_VIEW_ERROR_TXT)
            builder.setMessage(StringResources.ITINERARIES_ERROR_TXT)
            builder
                .setPositiveButton(StringResources.OK) { dialog: DialogInterface?, which: Int ->
                    DeltaAndroidUIUtils.openMyDeltaTab(
                        it,
                        MyDeltaTabs.MY_TRIPS_TAB
                    )
                }
                .create()
            builder
        }
    }

    /**
     * Sent only for standby bookings.
     */
    private fun trackStandByRequestSubmitted() {
        if (sharedViewModel.flightConfirmationResponse.isStandBy) {
            omniture.trackStandByRequestSubmitted()
        }
    }

    /**
     * Finds the first price section that has non-empty ancillary messages, then that section's
     * "Amount Charged" line. If that line has a miles count, the count is converted with toInt()
     * and sent as text.
     */
    private fun trackAmexTakeOffDiscount() {
        val lineItem =
            sharedViewModel.flightConfirmationResponse.totalPrice.sectionItem.firstOrNull { it.ancillaryMessages?.isNotEmpty() == true }?.lineItems
                ?.firstOrNull { it.label == AMOUNT_CHARGED }
        lineItem?.let { lineItems ->
            lineItems.milesCount?.let { omniture.trackAmexTakeOffDiscount(it.toInt().toString()) }

        }

    }

    /**
     * Sends one event per eCredit item, with the card identifier. A null eCredit code is sent as
     * an empty string, and no event is sent when there is no eCredit model or item list.
     */
    private fun trackRevenueRefundToeCredit() {
        sharedViewModel.flightConfirmationResponse.eCreditsModel?.let { eCreditsModels ->

            eCreditsModels.eCreditItem?.let {
                it.forEach { eCreditItem ->
                    omniture.trackRevenueRefundToeCredit(
                        eCreditItem.amount.toString(),
                        sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                        eCreditItem.code ?: ""
                    )
                }
            }
        }
    }

    /**
     * Sends a single refund event when a refund model exists, with a null code sent as an empty
     * string.
     */
    private fun trackRevenueRefundToOriginalFormOfPayment() {
        sharedViewModel.flightConfirmationResponse.refundModel?.let { refundModel ->
            omniture.trackRevenueRefundToOriginalFormOfPayment(
                refundModel.amount.toString(),
                sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                refundModel.code ?: ""
            )
        }
    }

    /**
     * Only the first price section's "Amount Charged" line counts, and both its code and amount
     * must be present. For example, an amount of 12.5 is greater than 0 and records a payment. An
     * amount of 0.4 is not greater than 0 but truncates to 0, so it records an even exchange. A
     * negative amount records nothing.
     */
    private fun trackRevenueCollected() {
        val sectionItem =
            sharedViewModel.flightConfirmationResponse.totalPrice.sectionItem
        val lineItems = sectionItem.firstOrNull()?.lineItems?.firstOrNull {
            it.label == AMOUNT_CHARGED
        }
        lineItems?.let { lineItem ->
            val code = lineItem.code
            val amount = lineItem.amount

            if (code != null && amount != null) {
                when {
                    amount.toDouble() > 0 -> {
                        omniture.trackRevenueCollectedAmountPaid(
                            amount.toDouble().toString(),
                            sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                            code
                        )
                    }

                    amount.toDouble().toInt() == ZERO -> {
                        omniture.trackRevenueEvenExchange(
                            sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                            code
                        )

                    }
                }
            }
        }
    }

    /**
     * Reads the first section's "Amount Refunded" line, with a missing amount or miles count taken
     * as 0. For example, an amount of 30 with 5000 miles records a refund of both miles and money.
     * An amount of 30 with 0 miles records a money-only refund. An amount of 0 records nothing.
     */
    private fun trackAwardRefunded() {
        val lineItems =
            sharedViewModel.flightConfirmationResponse.totalPrice.sectionItem.firstOrNull()
        val refundedLineItem =
            lineItems?.lineItems?.firstOrNull { it.label == AMOUNT_REFUNDED }
        refundedLineItem?.let { refundedLineItem ->
            val amount = refundedLineItem.amount?.toInt() ?: 0
            val milesRefunded =
                refundedLineItem.milesCount ?: 0
            val code = refundedLineItem.code ?: ""
            when {
                amount > 0 && milesRefunded > 0 -> {
                    // This branch sends the line's raw amount as text, while the money-only branch
                    // sends the Int-converted amount.
                    omniture.trackAwardRefundOfBothMilesAndMoney(
                        refundedLineItem.amount.toString(),
                        abs(milesRefunded).toString(),
                        sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                        code
                    )
                }

                amount > 0 -> {
                    omniture.trackAwardRefundOfMoneyAndNoMilesRefunded(
                        amount.toString(),
                        sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                        code
                    )
                }
            }
        }
    }

    /**
     * Sends one event whenever the first section has a "Miles Redeposited" line. The miles are
     * made positive with abs, so -8000 is sent as "8000".
     */
    private fun trackAwardRefundedMilesAndNoMoneyRefunded() {
        val lineItems =
            sharedViewModel.flightConfirmationResponse.totalPrice.sectionItem.firstOrNull()
        val redepositedLineItem =
            lineItems?.lineItems?.firstOrNull { it.label == MILES_REDEPOSITED }
        redepositedLineItem?.let { refundedLineItem ->
            omniture.trackAwardRefundedMilesAndNoMoneyRefunded(
                refundedLineItem.milesCount?.let { abs(it.toInt()) }.toString(),
                sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                refundedLineItem.code.toString()
            )
        }
    }

    /**
     * Combines three lines of the first section. Refunds and redeposits appear here as negative
     * values, which the conditions test with less than 0. Missing lines or values count as 0, and
     * the code comes from the charged line.
     */
    private fun trackAwardCollectedRefunded() {
        val lineItems =
            sharedViewModel.flightConfirmationResponse.totalPrice.sectionItem.firstOrNull()
        val chargedLineItem =
            lineItems?.lineItems?.firstOrNull { it.label == AMOUNT_CHARGED }
        val refundedLineItem =
            lineItems?.lineItems?.firstOrNull { it.label == AMOUNT_REFUNDED }
        val redepositedLineItem =
            lineItems?.lineItems?.firstOrNull { it.label == MILES_REDEPOSITED }

        val refundedAmount = refundedLineItem?.amount?.toInt() ?: 0
        val chargedMiles = chargedLineItem?.milesCount ?: 0
        val milesRedeposited = redepositedLineItem?.milesCount ?: 0
        val chargedAmount = chargedLineItem?.amount?.toInt() ?: 0
        val code = chargedLineItem?.code ?: ""
        when {
            // For example, 10000 miles charged and -45 refunded sends "-45" and "10000". The first
            // branch wins when both cases apply.
            chargedMiles > 0 && refundedAmount < 0 -> {
                omniture.trackAwardCollectedMilesAndMoneyRefunded(
                    refundedAmount.toString(),
                    chargedMiles.toString(),
                    sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                    code
                )
            }

            // For example, 60 charged and -8000 miles redeposited sends "60" and "8000".
            chargedAmount > 0 && milesRedeposited < 0 -> {
                omniture.trackAwardCollectedMoneyAndMilesRefunded(
                    chargedAmount.toString(),
                    abs(milesRedeposited).toString(),
                    sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                    code
                )
            }
        }
    }

    /**
     * Branch order matters: the checks run from the most specific to the least. For example, 5000
     * miles and 20 money records miles and money, and 0 and 0 records an even exchange. 5000 miles
     * and 0 money records miles with no payment, and 20 money with 0 miles falls to the last
     * branch. A case with no money and negative miles matches no branch.
     */
    private fun trackAwardCollected() {
        val lineItems =
            sharedViewModel.flightConfirmationResponse.totalPrice.sectionItem.firstOrNull()
        val chargedLineItem =
            lineItems?.lineItems?.firstOrNull { it.label == AMOUNT_CHARGED }
        chargedLineItem?.let { chargedLineItem ->
            val amount = chargedLineItem.amount?.toInt() ?: 0
            val milesCharged = chargedLineItem.milesCount ?: 0
            val code = chargedLineItem.code ?: ""
            when {
                milesCharged > 0 && amount > 0 -> {
                    omniture.trackAwardCollectedWithPaymentOfMilesAndMoney(
                        amount.toString(),
                        milesCharged.toString(),
                        sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                        code
                    )
                }

                amount == 0 && milesCharged == 0 -> {
                    omniture.trackAwardEvenExchange(
                        sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                        code
                    )

                }

                milesCharged > 0 && amount == 0 -> {
                    omniture.trackAwardCollectedMilesAndNoPayment(
                        milesCharged.toString(),
                        sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                        code
                    )
                }

                amount > 0 -> {
                    omniture.trackAwardCollectedMoneyAndNoMilesCollected(
                        amount.toString(),
                        sharedViewModel.flightConfirmationResponse.creditCardIdentifier,
                        chargedLineItem.code ?: ""
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Line items are matched to these labels with ==, so the labels must match exactly,
         * including case.
         */
        private const val AMOUNT_CHARGED = "Amount Charged"
        private const val AMOUNT_REFUNDED = "Amount Refunded"
        /**
         * Compared with the truncated charged amount to detect an even exchange.
         */
        private const val ZERO = 0
        private const val MILES_REDEPOSITED = "Miles Redeposited"
        /**
         * CURRENCY and MILES are compared with the response's booking type text to choose the
         * analytics group in onViewCreated.
         */
        private const val CURRENCY = "CURRENCY"
        private const val MILES = "MILES"
    }

}
