/*
 * Shows the flight search results screen and turns what its view model reports into navigation,
 * dialogs and tracking. The composable view and every observer read flightSearchResultsViewModel,
 * a lateinit property assigned only in CreateHiltViewModel, so they all rely on that having run
 * first. Events from the view model's event LiveData are routed through one when-block to helpers
 * that open nav-controller routes, activities or bottom-sheet screens. Upsell and login screens
 * report back through a single activity-result launcher, which can re-run the upsell, open seats
 * or go to checkout. A refresh timer is started once the view model is ready and shows an expiry
 * dialog offering a new search or a return to the previous screen.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.DrawableResources
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.FlightSearchResultsView
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel as LegacyCheckoutModel
import com.cynorix.mobile.android.booking.flightsearch.model.DialogButtonModel
import com.cynorix.mobile.android.booking.legacy.flightsearch.view.TravelPolicyDetailsActivity
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.DialogViewModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity
import com.cynorix.mobile.android.booking.seatmap.lopa.getSeatMapIntent
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.UpgradeCertificateDetailsModel
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.view.SearchTimerDialog
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.android.util.RefreshTimer
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.graphs.GraphDestination
import resources.BaseModuleThemeIds
import resources.StringIds

@AndroidEntryPoint
class FlightSearchResultsFragment : Hilt_FlightSearchResultsFragment() {
    /**
     * Assigned on every composition of CreateHiltViewModel; reading it before the first assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var flightSearchResultsViewModel: FlightSearchResultsViewModel
    /**
     * Scoped to the activity, so it is shared with the other fragments of that activity. It
     * carries flight details to the details screen and brings the details results back to this
     * one.
     */
    private val searchSharedViewModel by activityViewModels<SearchSharedViewModel>()

    /**
     * Lazy because the fragment context is null before attach. The tracker is built on first use
     * and keeps whatever context existed at that moment.
     */
    private val searchResultsOmniture by lazy {
        SearchResultsOmniture(TrackingContext(context))
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is started. Both the login and the upsell screens return here, and results
     * other than RESULT_OK are ignored.
     */
    private val startActivityForResultListener: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Becomes an empty string when the extra or the whole result data is missing.
                val shopRequestType = result.data?.getStringExtra("selectedFareTypeCode").orEmpty()

                // An explicit selectedFareLink takes priority. Only when it is absent is the
                // acknowledge-model Link converted through getSelectedLink.
                val link = if (result.data?.hasExtra("selectedFareLink") == true) {
                    result.data?.let { data ->
                        IntentCompat.getParcelableExtra(data, "selectedFareLink", SelectionLink::class.java)
                    }
                } else {
                    // With no acknowledge model, or no result data at all, the link is null.
                    result.data?.let {
                        IntentCompat.getParcelableExtra(it, "FLIGHT_SEARCH_ACKNOWLEDGE_MODEL", Link::class.java)
                    }?.let { getSelectedLink(it) }
                }

                // A link from either source re-runs the upsell with that link. Without one, the
                // only other action is the seat-map flag from flight details.
                if (link != null) {
                    val selectedLink = Link(
                        link.description,
                        link.rel,
                        link.href,
                        link.payload
                    )
                    // The fare type code from the same result goes along and is empty when it was
                    // not returned.
                    flightSearchResultsViewModel.processUpsellResults(false, selectedLink, shopRequestType)
                } else {
                    // Missing result data and a missing flag are both treated as false, so seats
                    // open only when the flag is explicitly true.
                    result.data?.getBooleanExtra(
                        "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_LAUNCH_SEAT_MAP",
                        false
                    )
                        ?.let {
                            if (it) {
                                flightSearchResultsViewModel.launchSeatsFromFlightDetails()
                            }
                        }
                }

                // This runs independently of the branches above. Any OK result carrying
                // checkout_model also goes to checkout, so one result can both re-run the upsell
                // and start checkout.
                result.data?.let {
                    IntentCompat.getParcelableExtra(it, "checkout_model", LegacyCheckoutModel::class.java)
                }?.let { checkoutModel -> navigateToCheckout(legacyCheckoutModel = checkoutModel) }
            }
        }


    /**
     * Built when the fragment is constructed; the lambda runs when the timer fires. If the
     * fragment is detached by then, context is null and no dialog is shown.
     */
    private val refreshTimer: RefreshTimer = RefreshTimer({
        context?.let {
            showFlightSearchModal(
                it,
                getResultsExpiredDialogModel(
                    it.resources.getString(StringResources.FLIGHT_SEARCH_REFRESHED_CONTENT),
                    StringResources.FLIGHT_SEARCH_REFRESHED_TITLE,
                    StringResources.HEADER_LOGIN,
                    StringResources.STATUS_FORCE_UPGRADE
                )
            )
        }
    })

    /**
     * Stops the timer only when it is running. It is called from onDestroyView, from the
     * CancelSearchResultsRefreshTimer event and from both expiry-dialog buttons.
     */
    private fun cancelSearchResultsRefreshTimer() {
        if (refreshTimer.isRunning) {
            refreshTimer.stop()
        }
    }

    /**
     * The message arrives as a resolved string, while the title and both button labels are string
     * resource ids.
     */
    private fun getResultsExpiredDialogModel(
        dialogMessage: String, dialogTitle: Int,
        dialogPrimaryButtonText: Int, dialogSecondaryButtonText: Int
    ): DialogViewModel {
        // The 0 and 1 given to DialogButtonModel are the same values the SearchTimerDialog
        // callback in showFlightSearchModal handles as its primary and secondary buttons.
        return DialogViewModel(
            dialogTitle,
            dialogMessage,
            DialogButtonModel(
                0,
                1,
                dialogPrimaryButtonText,
                dialogSecondaryButtonText
            )
        )
    }

    /**
     * Converts a Link to a SelectionLink in the order brand, href, payload, rel, with each null
     * field becoming "". For example, a Link with href "h", a null payload and rel "r" yields
     * (description, "h", "", "r"). A null link gives a null brand and three empty strings.
     */
    private fun getSelectedLink(link: Link?): SelectionLink {

        val brand = link?.description

        if (link == null)
            return SelectionLink(brand, "", "","")

        val rel = link.linkRelation ?: ""
        val href = link.hypertextReference ?: ""
        val payload = link.payload ?: ""
        return SelectionLink(brand, href, payload, rel)
    }


    /**
     * The "ng_cko_experience" toggle chooses between the in-app checkout route and the legacy
     * CheckoutActivity. When called from the result launcher, checkoutModel is left at its null
     * default, so the legacy CheckoutActivity is used with the returned legacy model.
     */
    fun navigateToCheckout(
        checkoutModel: CheckoutModel? = null,
        legacyCheckoutModel: LegacyCheckoutModel
    ) {
        // Both conditions are required. With the toggle on but no new-style model, the legacy
        // branch still runs.
        if (togglesManager.isFeatureEnabled("ng_cko_experience") && checkoutModel != null) {
            val bundle = Bundle()
            bundle.putParcelable("checkout_model", checkoutModel)
            bundle.putString(
                "com.cynorix.mobile.android.proxyId",
                "checkout"
            )
            // Defaults to false when there is no search response yet.
            bundle.putBoolean(
                "businessBooking",
                (flightSearchResultsViewModel.flightSearchResultsViewState.value as FlightSearchResultsViewState).flightSearchResultsResponse?.isBusinessBooking
                    ?: false
            )
            // Defaults to an empty name when there is no response or no corporate agreement.
            bundle.putString(
                "businessHeaderCompanyName",
                (flightSearchResultsViewModel.flightSearchResultsViewState.value as FlightSearchResultsViewState).flightSearchResultsResponse?.corporateAgreementInfo?.displayName
                    ?: ""
            )

            appStateViewModel.navController
                .navigateWithBundle(AppDestination.CheckoutDestination.route(), bundle)
        } else {
            // Pops this results destination off the navigation stack before starting
            // CheckoutActivity. The in-app route above leaves it in place.
            appStateViewModel.navController.popBackStack()
            val intent = Intent(context, CheckoutActivity::class.java)
            intent.putExtra(
                "com.cynorix.mobile.android.proxyId",
                "checkout"
            )
            intent.putExtra("checkout_model", legacyCheckoutModel)
            intent.putExtra(
                "businessBooking",
                (flightSearchResultsViewModel.flightSearchResultsViewState.value as FlightSearchResultsViewState).flightSearchResultsResponse?.isBusinessBooking
            )
            intent.putExtra(
                "businessHeaderCompanyName",
                (flightSearchResultsViewModel.flightSearchResultsViewState.value as FlightSearchResultsViewState).flightSearchResultsResponse?.corporateAgreementInfo?.displayName
                    ?: ""
            )
            startActivity(intent)
        }

    }

    fun navigateToFlightDetails(flightDetails: FlightDetails) {
        // The full details travel through the activity-scoped shared view model. The bundle
        // carries only the shop request type's name, under the key isReshop.
        searchSharedViewModel.saveFlightDetailsData(flightDetails)

        appStateViewModel.navController.navigateWithBundle(
            AppDestination.FlightDetailsDestination.route(),
            Bundle().apply {
                putString("isReshop", flightSearchResultsViewModel.shopRequestType.name)
            },
            null
        )
    }

    private fun launchFlightMessagingScreen(flightMessagingResponse: FlightMessagingResponseModel) {
        // No screen is launched for this event.
    }

    /**
     * Stops the timer before the view is torn down, so its callback cannot try to show the expiry
     * dialog for a destroyed view.
     */
    override fun onDestroyView() {
        cancelSearchResultsRefreshTimer()
        super.onDestroyView()
    }

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()

        val title = getString(StringIds.TABBED_MENU_FLIGHTS)
        val contentDesc = getString(StringIds.PENDING_ITINERARY_UPCOMING_FLIGHTS_CONTENT_DESCRIPTION)

        // Built once and reused every time the page title changes. Its click tracks the
        // modify-search action and then pops back to the previous screen.
        val topAppBarAction = listOf(
            TopBarActionUtils.getTopBarModifySearchAction(title, contentDesc,
                {
                    searchResultsOmniture.trackShoppingModifySearch()
                    appStateViewModel.navController.popBackStack()
                }, DrawableResources.MODIFY_SEARCH_ICON)
        )

        // Each title emission rebuilds the top bar and sends the shop-details tracking again, so
        // that tracking fires once per title value.
        flightSearchResultsViewModel.flightSearchResultsPageTitle.observe(viewLifecycleOwner) { pageTitle ->
            updateTopAppBarState(
                pageTitle,
                { appStateViewModel.navController.popBackStack() },
                topAppBarAction
            )

            flightSearchResultsViewModel.trackFlightShopDetails(searchResultsOmniture)
        }

        observeFlightDetailsEvents()
        observeClickEvents()
        observeLoadingIndicator()

        // The guard avoids a second start while the timer is already running. After onDestroyView
        // has stopped it, a new call starts it again.
        if (!refreshTimer.isRunning) refreshTimer.start()
    }

    @Composable
    override fun CreateHiltViewModel() {
        // hiltViewModel returns the instance held by the current view model store owner, so
        // reassigning it on recomposition keeps the same object.
        val viewModel: FlightSearchResultsViewModel = hiltViewModel()
        flightSearchResultsViewModel = viewModel
    }

    @Composable
    override fun RootViewComposable() {
        // Infant tracking fires only when the selected value exactly equals PASSENGER_TYPE_INFANT.
        // The trailing lambda shows or hides the same progress dialog that observeLoadingIndicator
        // drives.
        FlightSearchResultsView(flightSearchResultsViewModel, { value ->
            if (value == PASSENGER_TYPE_INFANT) {
                searchResultsOmniture.trackInfantInArmsSelected()
            }
        }) { shouldShow ->
            showOrHideProgress(shouldShow)
        }
    }

    companion object {
        const val DEFAULT_UPSELL_SIZE = 1
        private const val SORT_ID = 29
        /**
         * Compared by exact string equality against the passenger-type value sent by the view.
         */
        private const val PASSENGER_TYPE_INFANT = "Per Infant"
    }

    private fun observeFlightDetailsEvents() {

        // Both shared sources feed the same setter. A null or empty value from this one is
        // ignored.
        searchSharedViewModel.flightDetailsResult.observe(viewLifecycleOwner) {
            if (it?.isNotEmpty() == true) {
                flightSearchResultsViewModel.setFlightDetailsResultData(it)
            }
        }
        // A null bundle is ignored, so clearing this LiveData does not reset the results data.
        searchSharedViewModel.flightDetailsResultBundle.observe(viewLifecycleOwner) {
            if (it != null) {
                flightSearchResultsViewModel.setFlightDetailsResultData(it)
            }
        }
    }

    private fun observeClickEvents() {

        // Observed with the view lifecycle owner, so events are handled only while the view
        // exists. Each branch delegates to one helper or tracking call.
        flightSearchResultsViewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {

                is FlightSearchResultsEvent.CancelSearchResultsRefreshTimer -> cancelSearchResultsRefreshTimer()

                is FlightSearchResultsEvent.DisplaySearchError -> {
                    // Pressing OK on a search error pops back to the previous screen, because the
                    // results cannot be shown.
                    showAlertDialog(
                        errorDetail = event.errorDetail,
                        defaultErrorMessage = getString(StringIds.SEARCH_RESULT_UNAVAILABLE),
                        onButtonClick = {
                            val stack = appStateViewModel.navController
                            stack.popBackStack()
                        })
                }

                is FlightSearchResultsEvent.TrackSearchResultsPageOpened -> {
                    trackPageOpened(event.flightSearchResultsResponse)
                }

                is FlightSearchResultsEvent.BannerLinkClicked -> {
                    onBannerLinkClicked(event.bannerContentLink)
                }

                FlightSearchResultsEvent.TrackFlightValueModal -> {
                    searchResultsOmniture.trackFlightValueModalPresented()
                }

                is FlightSearchResultsEvent.NavigateToFlightDetails -> {
                    onFlightDetailsLinkClicked(event.flightDetails)
                }

                is FlightSearchResultsEvent.NavigateToNonInteractiveSeatMap -> {
                    onSeatsLinkClicked(
                        event.seatMapLink,
                        event.shopRequestType
                    )
                }

                is FlightSearchResultsEvent.ModifySearchClicked -> {
                    appStateViewModel.navController.popBackStack()
                }

                is FlightSearchResultsEvent.CompareExperiencesSelected -> {
                    navigateToCompareExperience(event.brandList, event.selectedIndex)
                }

                is FlightSearchResultsEvent.ShopCompareExperiencesSelected -> {
                    launchCompareExperienceShop(event.compareExperienceRequest, event.selectedIndex)
                }
                is FlightSearchResultsEvent.NavigateToCheckout ->  {
                    navigateToCheckout(event.checkoutModel, event.legacyCheckoutModel)
                }

                is FlightSearchResultsEvent.UpsellSuccess -> {
                    launchUpsellScreen(event.upsellModel, event.flightDisplayCardModel)
                }

                is FlightSearchResultsEvent.NavigateToForceLogin -> {
                    launchForceLogin(event.checkoutModel)
                }

                is FlightSearchResultsEvent.NavigateToTravelPolicyDetails -> {
                    launchTravelPolicyDetailsActivity(event.policyDetails)
                }

                is FlightSearchResultsEvent.DisplayNetworkError -> {
                    // A null error shows no dialog at all.
                    event.error?.let {
                        DialogHelper.showAlert(
                            context, it.getErrorMessage(resources),
                            StringIds.HEADER_ERROR, StringResources.OK_STRING
                        )
                    }
                }

                is FlightSearchResultsEvent.AcknowledgeModelSuccess -> {
                   launchFlightMessagingScreen(event.flightMessagingResponseModel)
                }

                is FlightSearchResultsEvent.NavigateToUpgradeCertificateDetails -> {
                    // The info-link tracking is sent before the certificate screen opens.
                    flightSearchResultsViewModel.trackUpgradeCertificateInfoLink()
                    launchUpgradeCertificateScreen(event.upgradeCertificateDetailsModel)
                }

                is FlightSearchResultsEvent.NavigateToMerchTermsConditionModel -> {
                    launchMerchTermsConditionModelScreen(event.flightFareMerchCardModel)
                }
            }
        }
    }

    private fun observeLoadingIndicator() {
        // Shares showOrHideProgress with the composable's callback, so either source can show or
        // dismiss the same dialog.
        flightSearchResultsViewModel.shouldShowProgressIndicator.observe(viewLifecycleOwner) {
            showOrHideProgress(it)
        }
    }

    private fun onBannerLinkClicked(bannerContentLink: BannerContentLink) {
        context?.let {
            val viewIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(bannerContentLink.url)
            )
            // Starting only when an activity resolves the intent avoids ActivityNotFoundException.
            // Otherwise an alert explains that no app can open the link.
            if (viewIntent.resolveActivity(it.packageManager) != null) {
                it.startActivity(viewIntent)
            } else {
                showAlertDialog(
                    defaultErrorMessage = getString(StringIds.TRIP_BANNER_NO_APP_TO_VIEW)
                )
            }
        }
    }

    private fun onFlightDetailsLinkClicked(flightDetails: FlightDetails) {
        navigateToFlightDetails(flightDetails)
    }

    private fun onSeatsLinkClicked(link: SeatMapLink?, shopRequestType: String?) {
        // The payload extras are added only when a link exists. The channel and booking-flow
        // extras are always set, and the booking flow may be null.
        val intent = getSeatMapIntent(requireContext())
        link?.let {
            intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_PAYLOAD, it)
            intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_HREF_FROM_PAYLOAD, true)
        }

        intent.putExtra(
            SeatMapBaseActivity.EXTRAS_SEAT_MAP_CHANNEL_NAME,
            "shopping"
        )
        intent.putExtra("BOOKING_FLOW", shopRequestType)
        startActivity(intent)
    }

    /**
     * Goes through the shared result launcher, so a checkout_model returned by login is routed to
     * navigateToCheckout in its callback. The links on the login screen are turned off.
     */
    private fun launchForceLogin(checkoutModel: LegacyCheckoutModel) {
        context?.let {
            val starter = Intent(it, LoginActivity::class.java)
            starter.putExtra("checkout_model", checkoutModel)
            starter.putExtra(LoginActivity.SHOW_LINKS_EXTRA, false)
            startActivityForResultListener.launch(starter)
        }
    }

    private fun launchCompareExperienceShop(compareExperience: CompareExperiencesResource, selectedIndex: Int) {
        // Passes the whole experiences resource along with the selected index, the generic
        // product-modal proxy id and a flag marking flight search as the caller.
        val recentExperienceBundle = Bundle().apply {
            putParcelable("productExperience", compareExperience)
            putInt("selectedIndex", selectedIndex)
            putString("com.cynorix.mobile.android.proxyId", "genericProductModal")
            putBoolean("isFromFlightSearch", true)
        }

        appStateViewModel.navController.navigateWithBundle(
            AppDestination.DeltaExperienceDestination.CompareExperienceRoute.route(),
            recentExperienceBundle,
            null
        )

    }

    fun showAlertDialog(
        errorDetail: ErrorDetail? = null,
        defaultErrorMessage: String,
        onButtonClick: ((Any?) -> Unit)? = null,
    ) {
        // The title prefers errorHeader when it is non-empty, then the nested error's header, then
        // the generic error header. The nested header is used even when it is empty, since only
        // null falls through.
        val title = if (errorDetail?.errorHeader.isNullOrEmpty()) {
            errorDetail?.error?.errorHeader ?: getString(StringIds.HEADER_ERROR)
        } else {
            errorDetail?.errorHeader
        }

        // The message order is errorMessage, then the first payment error detail, then the nested
        // error message, then defaultErrorMessage. For example, an empty errorMessage with payment
        // details ["Card declined"] shows "Card declined".
        val message = if (errorDetail?.errorMessage.isNullOrEmpty()) {
            val paymentFirstError = errorDetail?.paymentError?.error?.details?.firstOrNull()?.message
            if (paymentFirstError.isNullOrEmpty()) {
                errorDetail?.error?.errorMessage ?: defaultErrorMessage
            } else {
                paymentFirstError
            }
        } else {
            errorDetail?.errorMessage
        }

        // The OK callback is wrapped in an Action2 only when one was given; otherwise null is
        // passed.
        DialogHelper.showCancelableDialog(
            context,
            message,
            title,
            StringResources.OK_STRING,
            false,
            onButtonClick?.let { listener ->
                Action2<Any?> { dialog -> listener(dialog) }
            }
        )
    }

    private fun showOrHideProgress(shouldShowOrHide: Boolean) {
        if (shouldShowOrHide) {
            CustomProgress.showProgress(requireContext(), "", false)
        } else {
            CustomProgress.dismissProgress()
        }
    }

    /**
     * Both buttons stop the timer first. Primary starts a new search and secondary pops back, and
     * neither restarts the timer.
     */
    private fun showFlightSearchModal(context: Context?, dialogViewModel: DialogViewModel) {
        context?.let {
            val flightSearchModal = SearchTimerDialog(
                it, BaseModuleThemeIds.flightSearchIndexFragment, { which ->
                    when (which) {
                        0 -> { // Primary button
                            cancelSearchResultsRefreshTimer()
                            flightSearchResultsViewModel.initiateSearch()
                        }
                        1 -> { // Secondary button
                            cancelSearchResultsRefreshTimer()
                            appStateViewModel.navController.popBackStack()
                        }
                    }
                }, dialogViewModel
            )
            // Shown only while the fragment is attached to an activity that is not finishing. This
            // avoids showing a dialog on a window that is going away.
            if (activity != null && !requireActivity().isFinishing) {
                flightSearchModal.show()
            }
        }
    }

    /**
     * changeFlightNumber is used as a zero-based index into the itineraries and original trips,
     * and is reported one-based. For example, 0 reports 1 and reads index 0. An index out of range
     * gives empty origin and destination.
     */
    private fun trackPageOpened(searchResultsResponse: FlightSearchResultsResponse) {
        context?.let { context ->
            searchResultsResponse.getOriginalTrip(context)?.let { trip ->
                val currentItinerary =  searchResultsResponse.changeFlightNumber
                val itinerary = trip.itineraries.getOrNull(currentItinerary)

                // Null sub-codes are dropped and the rest joined with commas, so ["A", null, "B"]
                // gives "A,B". Missing banners give an empty string.
                val reasonCodes = trip.originalTrips?.getOrNull(currentItinerary)?.tripBanners?.mapNotNull { banner ->
                    banner.reasonForIssuanceSubCode
                }?.joinToString(",")

                searchResultsOmniture.trackSearchResultsOpened(
                    currentItinerary + 1,
                    trip.passengers.size,
                    itinerary?.origin ?: "",
                    itinerary?.destination ?: "",
                    reasonCodes ?: ""
                )
            }
        }
    }

    /**
     * Launched through the result launcher, so the fare picked in the upsell screen returns to its
     * callback as selectedFareLink and selectedFareTypeCode. A missing display card sends empty
     * strings.
     */
    private fun launchUpsellScreen(
        upsellModel: FlexFareUpsellModel,
        flightDisplayCardModel: FlightDisplayCardModel?
    ) {
        val intent = Intent(context, BottomSheetContainerActivity::class.java)
            .putExtra("DESTINATION", GraphDestination.UpsellSuggestionDestination.route)
        intent.putExtra("upsellData", upsellModel)
        intent.putExtra("origin", flightDisplayCardModel?.origin ?: "")
        intent.putExtra("destination", flightDisplayCardModel?.destination ?: "")
        intent.putExtra("currency", flightDisplayCardModel?.currency ?: "")
        intent.putExtra("fare_type", flightDisplayCardModel?.brandId ?: "")
        startActivityForResultListener.launch(intent)
    }

    private fun launchTravelPolicyDetailsActivity(policyDetails: PolicyDetails) {
        context?.let { context ->
            val policyIntent = Intent(context, TravelPolicyDetailsActivity::class.java)
            policyIntent.putExtra("policyDetailsModel", policyDetails)
            startActivity(policyIntent)
        }
    }

    private fun launchUpgradeCertificateScreen(upgradeCertificateDetailsModel: UpgradeCertificateDetailsModel) {
        // Started with startActivity, so unlike the upsell screen nothing comes back to the result
        // launcher.
        val intent = Intent(context, BottomSheetContainerActivity::class.java)
            .putExtra("DESTINATION", GraphDestination.UpgradeCertificateDestination.route)
        intent.putExtra("upgradeCertificateDetailsModel", upgradeCertificateDetailsModel)
        startActivity(intent)
    }

    private fun launchMerchTermsConditionModelScreen(flightFareMerchCardModel: FlightFareMerchCardModel) {
        // Opened in the same bottom-sheet container as the other sheets, but no result is read
        // back.
        val intent = Intent(context, BottomSheetContainerActivity::class.java)
            .putExtra("DESTINATION", GraphDestination.MerchTermsConditionsDestination.route)
        intent.putExtra("merchTermsConditionModel", flightFareMerchCardModel)
        startActivity(intent)
    }

    private fun navigateToCompareExperience(brandList: ArrayList<String>, selectedIndex: Int) {
        // Uses the same route, proxy id and flight-search flag as launchCompareExperienceShop, but
        // passes a list of brand names instead of the experiences resource.
        val mdotBundle = Bundle().apply {
            putStringArrayList("compareExperienceBrandList", brandList)
            putInt("selectedIndex", selectedIndex)
            putString("com.cynorix.mobile.android.proxyId", "genericProductModal")
            putBoolean("isFromFlightSearch", true)
        }

        appStateViewModel.navController.navigateWithBundle(
            AppDestination.DeltaExperienceDestination.CompareExperienceRoute.route(),
            mdotBundle,
            null
        )
    }
}
