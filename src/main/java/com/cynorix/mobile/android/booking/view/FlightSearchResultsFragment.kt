/*
 * Shows one page of flight search results in a Compose screen and turns the user's actions there
 * into tracking calls, navigation and network requests. Screen actions arrive as
 * FlightSearchResultsViewModel events and are dispatched in onFlightSearchResultsEvent. Most
 * navigation first fills the activity-scoped BookingNavigationRouter (parent screen, deep link,
 * result callback) and then asks it to launch. Fare selection runs through several view models
 * (upsell, trip select, acknowledge modal, travel policy), whose observed states either start the
 * next activity or fall back to checkout. Child screens report back through a single result
 * launcher that continues the selection, and a refresh timer started in onCreateView offers to
 * reload expired results until a navigating action or onDestroyView stops it.
 */
package com.cynorix.mobile.android.booking.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.IntentCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import baseresources.BaseModuleThemeIds
import baseresources.DrawableIds
import baseresources.FontIds
import baseresources.StringIds
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.ResourceIdsGroupOne
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.dialog.BaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel
import com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewState
import com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel
import com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewState
import com.cynorix.mobile.android.booking.composables.searchresults.FlightSearchResultsView
import com.cynorix.mobile.android.booking.flightMessaging.FlightMessagingActivity
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewState
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightchange.legacy.helper.FlightChangeFlightDetailsBuilder
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TripSelectBFFViewModel
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TripSelectBFFViewState
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TripSelectViewModelFactory
import com.cynorix.mobile.android.booking.flightsearch.model.DialogButtonModel
import com.cynorix.mobile.android.booking.legacy.flightsearch.view.TravelPolicyDetailsActivity
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.DialogViewModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionActivity
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionViewModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionViewModelFactory
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionViewState
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.booking.viewmodel.ShopBookActivitySharedViewModel
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.android.productModalPages.genericProductModal.ui.GenericProductModalActivity
import com.cynorix.mobile.android.util.RefreshTimer
import com.cynorix.mobile.library.compose.util.AirportJoiner
import com.cynorix.mobile.services.util.ServicesConstants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.graphs.GraphDestination

/**
 * Fragment that hosts the results screen and also serves as the click listener for the sort
 * PopupMenu built in showPopup.
 */
@AndroidEntryPoint
class FlightSearchResultsFragment : Hilt_FlightSearchResultsFragment(),
    PopupMenu.OnMenuItemClickListener {
    /**
     * Injected session manager that is passed into TripSelectViewModelFactory when the trip select
     * view model is first created.
     */
    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Built on first use, so the TrackingContext captures whatever context the fragment has at
     * that moment; every tracking call below goes through this one instance.
     */
    internal val tracker by lazy {
        SearchResultsOmniture(TrackingContext(context))
    }

    /**
     * Assigned only when the sort item is pressed outside the shop flows, and then handed straight
     * to showPopup.
     */
    private lateinit var popup: PopupMenu

    /**
     * Fragment-scoped and created through viewModelFactory below, so its initial response is
     * copied from the shared view model at the moment this property is first read.
     */
    internal val flightSearchResultsViewModel: FlightSearchResultsViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Activity-scoped, so the search response, trip type and navigation router it holds are shared
     * with the other screens of the booking activity.
     */
    internal val sharedViewModel: ShopBookActivitySharedViewModel by activityViewModels()

    /**
     * The factory lambda runs only when the view model is first created, so the re-shop flag it
     * receives reflects the router's flow at that moment and does not follow later flow changes.
     */
    private val upsellViewModel: UpsellSuggestionViewModel by viewModels() {

        UpsellSuggestionViewModelFactory(
            isFromReShopFlow(), UpsellRepository(), togglesManager
        )
    }

    /**
     * Shop type is read once, at creation. It is an empty string when the shared response is not
     * yet set, and also when it is set but its shopType is null.
     */
    private val tripSelectBFFViewModel: TripSelectBFFViewModel by viewModels() {
        val shopType =
            if (sharedViewModel.isSearchResultsResponseInitialised) sharedViewModel.searchResultsResponse.shopType
                ?: "" else ""
        TripSelectViewModelFactory(
            shopType,
            togglesManager,
            sessionManager
        )
    }

    /**
     * Uses a provider object for its factory instead of the default one used by the two travel
     * policy view models below.
     */
    private val acknowledgeModalViewModel: AcknowledgeModalViewModel by viewModels(factoryProducer = AcknowledgeModalViewModelFactoryProvider)

    private val travelPolicyViewModel: TravelPolicyViewModel by viewModels()
    private val spaTravelPolicyViewModel: SPATravelPolicyViewModel by viewModels()

    /**
     * Assigned in onCreateView after the missing-response check, so
     * cancelSearchResultsRefreshTimer has to test isInitialized before touching it.
     */
    private lateinit var refreshTimer: RefreshTimer

    /**
     * Registered as a field initializer because activity result launchers have to be registered
     * before the fragment is started. The same launcher is used for flight details (handed to the
     * router), login, flight messaging and upsell screens, so this single callback tells their
     * results apart by the extras it finds.
     */
    private val registry = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only OK and CANCELED results are handled; any other result code is ignored.
        when (it.resultCode) {

            Activity.RESULT_OK -> {

                // Cabin type chosen on the details screen; null when the result carries no extras.
                val cabinType =
                    it.data?.extras?.getString("com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE")
                // Null when there are no extras, which the check below treats the same as false.
                val flowFlag =
                    it.data?.extras?.getBoolean("FLIGHT_SHOP_VIEW_DETAILS_FLOW")
                // An explicit "selectedFareLink" extra wins. Otherwise the link is rebuilt from
                // the "FLIGHT_SEARCH_ACKNOWLEDGE_MODEL" Link that launchFlightMessagingScreen puts
                // on its launch intent. When neither extra is present the link is null.
                val selectionLink =
                    if (it.data != null && it.data!!.hasExtra("selectedFareLink")) IntentCompat.getParcelableExtra(
                        it.data!!,
                        "selectedFareLink",
                        SelectionLink::class.java
                    ) else (
                        it.data?.let { data ->
                            IntentCompat.getParcelableExtra(
                                data,
                                "FLIGHT_SEARCH_ACKNOWLEDGE_MODEL",
                                Link::class.java
                            )
                        }
                    )?.let { ackLink -> getSelectedLink(ackLink) }
                // Stays empty and is passed only outside the shop flow. With an empty list, a
                // "nextSlice" link in a non-native flow reaches shopUpsellFlowForRoundAndMultiCity
                // and goes straight to callCheckoutForShop.
                val shopUpsellResponse = arrayListOf<ShopUpsellResponse>()
                // Copies the selection link into a Link, mapping description, rel, href and
                // payload in that order.
                selectionLink?.let { link ->
                    val fareDeepLink = Link(
                        link.description, link.rel, link.href, link.payload
                    )
                    // In the shop flow, a true flow flag re-runs selection using the upsell data
                    // of the card last stored in selectedSearchResult; otherwise the link goes
                    // straight to checkout for shop.
                    if (isFromShopFlow()) {
                        if (flowFlag == true) {
                            onFlightSelected(
                                BaseLink.FareLink(fareDeepLink),
                                selectedSearchResult?.upsellResponse,
                                false,
                                cabinType
                            )
                        } else {
                            callCheckoutForShop(fareDeepLink)
                        }
                    } else onFlightSelected(BaseLink.FareLink(fareDeepLink), shopUpsellResponse, false, cabinType)

                } ?: run {
                    // Reached only when neither link extra was returned. The seat map is then
                    // opened from the link that onFlightDetailsLinkClicked stored before launching
                    // the details screen.
                    val seatMapLaunched =
                        it.data?.getBooleanExtra(
                            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_LAUNCH_SEAT_MAP", false
                        )
                    if (seatMapLaunched == true) {
                        seatMapLink?.let { seatMapLink -> onSeatsLinkClicked(seatMapLink) }
                    }
                }
                // Read independently of the link handling above, so one result may both continue a
                // selection and open native checkout. This extra is the one launchForceLogin puts
                // on the login intent.
                val checkoutModel = it.data?.let { data ->
                    IntentCompat.getParcelableExtra(
                        data, "checkout_model", CheckoutModel::class.java
                    )
                }
                checkoutModel?.let { model -> onLaunchNativeCheckout(model) }
            }

            // Only the shop and native shop flows react to a cancel. isRetained tells the next
            // onCreateView to copy the view model's brand back into the router.
            Activity.RESULT_CANCELED -> {
                if (isFromShopFlow() || isFromNativeShopFlow()) {
                    sharedViewModel.isRetained = true
                    val cabinType =
                        it.data?.extras?.getString("com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE")
                    // Nothing more happens without a cabin type. With one, the brand is cleared,
                    // the shared response is updated for that cabin, and the activity redraws the
                    // results from it.
                    cabinType?.let { cType ->
                        setSelectedFareBrand(null)
                        tracker.trackShoppingColumnHeader(cType)
                        sharedViewModel.bookingNavigationRouter.searchResults
                            .updateShopResponseWhenClickBackButtonFromViewDetails(
                                cType, sharedViewModel.searchResultsResponse
                            )
                        (activity as? ShopBookActivity)?.displaySearchResults(sharedViewModel.searchResultsResponse)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The card the user last acted on, set by flight selection and by flight details. It is read
     * later by the upsell, acknowledge, default checkout and result paths.
     */
    private var selectedSearchResult: FlightDisplayCardModel? = null
    /**
     * Relation of the sort option last clicked in the popup; compared against selectedSortOptionId
     * to decide whether to reload.
     */
    private var sortOptionId: String? = null
    /**
     * Relation used to mark the current sort option in the popup. It keeps this value unless the
     * response supplies its own in onCreateView.
     */
    private var selectedSortOptionId = "customScore"
    /**
     * Seat map link of the card whose details were last opened, reused when the details screen
     * returns a request to show the seat map.
     */
    private var seatMapLink: SeatMapLink? = null

    /**
     * Seeds the results view model with the shared response when it is set, or with an empty
     * response otherwise. The requested model class is not checked; the result is cast to T.
     */
    private val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return FlightSearchResultsViewModel(
                if (sharedViewModel.isSearchResultsResponseInitialised) sharedViewModel.searchResultsResponse
                else FlightSearchResultsResponse()
            ) as T
        }
    }

    /**
     * Builds the Compose screen. It first checks that a response exists, then sets the toolbar,
     * starts the expiry timer, restores retained state and tracks the page open.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Without a shared response, an error dialog whose OK button finishes the activity is
        // shown and an empty ComposeView is returned. The timer, tracking and screen content below
        // are then all skipped.
        if (sharedViewModel.isSearchResultsResponseInitialised.not()) {
            BaseAlertDialog.Builder(requireActivity()).setTitle(getString(StringIds.defaultErrorTitle))
                .setMessage(getString(StringIds.defaultErrorMessage))
                .setPositiveButton(ResourceIds3.okButton) { _, _ ->
                    if (isAdded) requireActivity().finish()
                }.show()
            return ComposeView(requireContext())
        }
        // Null when the host is not a ShopBookActivity, in which case the title and passenger
        // count are left unchanged.
        val bottomSheetContainerActivity = activity as? ShopBookActivity
        bottomSheetContainerActivity?.supportActionBar?.apply {
            // Both shop flows send tracking and use the joined origin and destination codes as the
            // title; other flows use the page heading from the view model's content.
            title = when (sharedViewModel.bookingNavigationRouter.bookingFlow) {
                BookingFlow.SHOP -> {
                    tracker.trackFlightShopDetails(
                        sharedViewModel.searchResultsResponse,
                        sharedViewModel.bookingNavigationRouter.shopRequest,
                        sharedViewModel.isBusinessAgreementsAvailable(),
                        togglesManager.isFeatureEnabled("shop_merch_2")
                    )
                    AirportJoiner.formatAirports(
                        sharedViewModel.searchResultsResponse.originAirportCode.orEmpty(),
                        sharedViewModel.searchResultsResponse.destinationAirportCode.orEmpty()
                    )
                }

                BookingFlow.NATIVE_SHOP -> {
                    tracker.trackFlightDetails(
                        sharedViewModel.searchResultsResponse,
                        sharedViewModel.bookingNavigationRouter.shopRequest,
                        sharedViewModel.isBusinessAgreementsAvailable(),
                        togglesManager.isFeatureEnabled("shop_merch_2")
                    )
                    AirportJoiner.formatAirports(
                        sharedViewModel.searchResultsResponse.originAirportCode.orEmpty(),
                        sharedViewModel.searchResultsResponse.destinationAirportCode.orEmpty()
                    )
                }

                else -> flightSearchResultsViewModel.response.getContent(requireContext()).pageHeading
            }
            // Passenger count for the shop flow. An adult count of "2" gives 2; a blank adult
            // count with a first passengers entry of 3 gives 3; anything else gives 1.
            if (sharedViewModel.bookingNavigationRouter.bookingFlow == BookingFlow.SHOP) {
                val shopRequest = sharedViewModel.bookingNavigationRouter.shopRequest
                flightSearchResultsViewModel.response.passengerCount =
                    if (shopRequest?.passenger?.let { it.adultCount != "" } == true) {
                        Integer.parseInt(shopRequest.passenger?.adultCount ?: "1")
                    } else if (shopRequest?.passengers?.let { (it.firstOrNull()?.count ?: 0) != 0 } == true) {
                        shopRequest.passengers?.first()?.count
                    } else {
                        1
                    }
            }
        }
        // When the results expire, offer to refresh the search
        refreshTimer = RefreshTimer({
            // Does nothing when the fragment is detached at expiry. Otherwise it saves the
            // response's fare type into the router so the brand survives a refresh, then shows the
            // expiry dialog.
            context?.let {
                sharedViewModel.bookingNavigationRouter.selectedFareTypeBrand =
                    sharedViewModel.searchResultsResponse.selectedFareType
                showFlightSearchModal(
                    it,
                    getResultsExpiredDialogModel(
                        it.resources.getString(ResourceIds3.searchResultExpiryDetail),
                        ResourceIds3.searchResultExpiryTitle,
                        ResourceIds3.refreshResultsButton,
                        ResourceIds3.exitSearchButton
                    )
                )
            }
        })

        // Started only if it is not already running.
        if (!refreshTimer.isRunning()) refreshTimer.start()
        // The response's own sort option, when present, replaces the "customScore" default used to
        // highlight the popup.
        flightSearchResultsViewModel.response.selectedSortOptionId?.let {
            selectedSortOptionId = it
        }
        trackPageOpened()
        sharedViewModel.bookingNavigationRouter.removeProgressDialog()
        // Set by a cancelled details result. The view model's brand goes back into the router, and
        // the flag is cleared so this happens once per return.
        if (sharedViewModel.isRetained) {
            sharedViewModel.bookingNavigationRouter.selectedFareTypeBrand =
                flightSearchResultsViewModel.selectedFareBrand
            sharedViewModel.isRetained = false
        }
        val composeView = ComposeView(requireContext())
        composeView.apply {
            // The composition is disposed as soon as the view leaves the window rather than when
            // the fragment lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The screen's flight details and other clicks reach this fragment as view model
                // events (observed below: onFlightSearchResultsEvent); only checkout is a callback.
                FlightSearchResultsView(
                    model = flightSearchResultsViewModel,
                    tripType = sharedViewModel.tripType,
                    brand = sharedViewModel.bookingNavigationRouter.selectedFareTypeBrand,
                    baggageDisclaimerURL = ServicesConstants.getInstance().webUrl + "/gb/en/travel-information/baggage-allowance/additional-baggage.html?mobile=true&platform=android",
                    isSessionRefresh = sharedViewModel.bookingNavigationRouter.isRefreshTriggered,
                    callCheckoutForShop = { link -> link?.let { callCheckoutForShop(it) } },
                    bookingFlow = sharedViewModel.bookingNavigationRouter.bookingFlow
                )
            }
        }
        return composeView
    }

    /**
     * The menu and all observers are bound to viewLifecycleOwner, so they are set up again each
     * time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupMenu()
        super.onViewCreated(view, savedInstanceState)
        observeUpsellResponse()
        observeEvents()
    }

    /**
     * Event and icon observers; each emitted event is handled once per view lifecycle.
     */
    private fun observeEvents() {
        flightSearchResultsViewModel.event.observe(viewLifecycleOwner) { event ->
            onFlightSearchResultsEvent(event)
        }
        // The emitted value is ignored; every emission is tracked as a back action.
        sharedViewModel.iconValue.observe(viewLifecycleOwner) {
            tracker.trackShoppingBackAction()
        }
    }

    /**
     * Central dispatch for screen events. Each branch either tracks, navigates, or both. The
     * navigating branches that reload results or select a flight first stop the refresh timer.
     */
    private fun onFlightSearchResultsEvent(event: FlightSearchResultsEvent) {
        when (event) {
            FlightSearchResultsEvent.TrackFlightValueModal -> tracker.trackFlightValueModalPresented()
            is FlightSearchResultsEvent.BannerLinkClicked -> onBannerLinkClicked(
                event.bannerContentLink
            )

            is FlightSearchResultsEvent.NavigateToFlightDetails -> {
                tracker.trackShoppingFlightDetailsLink()
                onFlightDetailsLinkClicked(
                    event.trip,
                    event.fare,
                    event.seatMapLink,
                    event.link,
                    event.searchResult,
                    event.itineraryId,
                    event.nativeSearchResultsResponse
                )
            }

            is FlightSearchResultsEvent.NavigateToNonInteractiveSeatMap -> {
                tracker.trackShoppingSeatMapLink()
                onSeatsLinkClicked(event.seatMapLink)
            }

            is FlightSearchResultsEvent.FlightSelected -> {
                // The timer is stopped so the expiry dialog cannot appear during checkout. The
                // card is stored before onFlightSelected because the upsell and acknowledge paths
                // read it later. An acknowledge modal takes precedence over the plain fare link.
                cancelSearchResultsRefreshTimer()
                if (isFromReShopFlow().not()) setSelectedFareBrand(
                    sharedViewModel.searchResultsResponse.selectedFareType
                )
                selectedSearchResult = event.searchResult
                onFlightSelected(
                    if (event.searchResult.acknowledgeModal != null) {
                        BaseLink.AcknowledgeLink(event.searchResult.acknowledgeModal!!)
                    } else {
                        BaseLink.FareLink(event.link)
                    },
                    event.searchResult.upsellResponse,
                    event.searchResult.fare?.brandByFlightLeg?.firstOrNull()?.isBasicEconomy
                        ?: false,
                    event.searchResult.brandId
                )
                // Missing cabin or brand values are tracked as empty strings.
                tracker.trackShoppingFlightSelection(
                    event.searchResult.fare?.cabins?.firstOrNull()?.cabinName
                        ?: "", event.searchResult.brandId ?: ""
                )
            }

            is FlightSearchResultsEvent.SortOptionSelected -> {
                // The relation stored here is what isRefreshByCashOrMilesPlusCash later checks
                // when a refresh is requested.
                cancelSearchResultsRefreshTimer()
                sharedViewModel.bookingNavigationRouter.selectedSortOption = event.link.linkRelation
                setSelectedFareBrand(event.selectedBrand)
                // The shop flow goes through loadShopSortLink, which may switch the router to the
                // native shop flow; every other flow loads the sort link directly.
                when (sharedViewModel.bookingNavigationRouter.bookingFlow) {
                    BookingFlow.SHOP -> {
                        tracker.trackSortAndFilterOptions(event.link)
                        loadShopSortLink(event.link)
                    }

                    else -> {
                        tracker.trackSortAndFilterOptions(event.link)
                        loadSearchResultsShopSortFromDeepLink(event.link)
                    }
                }
            }

            is FlightSearchResultsEvent.ModifySearchClicked -> {
                tracker.trackShoppingModifySearch()
                // Closing this fragment hands the user back to the search form.
                sharedViewModel.dismissSearchResultsFragment()
            }

            is FlightSearchResultsEvent.CompareExperiencesSelected -> {
                tracker.trackShoppingCompareExperience()
                launchCompareExperience(event.brandList, event.selectedIndex)
            }

            is FlightSearchResultsEvent.ShopCompareExperiencesSelected -> {
                tracker.trackShoppingCompareExperience()
                launchCompareExperienceShop(
                    event.compareExperienceRequest, event.selectedIndex
                )
            }

            is FlightSearchResultsEvent.SeeMoreResultsSelected -> {
                // Fare type is saved into the router before the extra results replace the current
                // ones.
                cancelSearchResultsRefreshTimer()
                setSelectedFareBrand(sharedViewModel.searchResultsResponse.selectedFareType)
                tracker.trackShoppingSeeMoreResults()
                loadSeeMoreResults(event.link)
            }

            is FlightSearchResultsEvent.TrackSelectedBrand -> if (isFromNativeOrShopFlow()) {
                tracker.trackShoppingColumnHeader(event.brandName)
            }

            is FlightSearchResultsEvent.TrackSelectedBrandWithSwipe -> if (isFromNativeOrShopFlow()) {
                tracker.trackShoppingColumnSwipe(event.brandName)
            }

            is FlightSearchResultsEvent.TrackShopTypeSelected -> if (isFromNativeOrShopFlow()) {
                // The reload happens only when the event carries a link; an empty relation is
                // tracked when it does not.
                cancelSearchResultsRefreshTimer()
                tracker.trackShoppingWithToggle(event.link?.linkRelation ?: "")
                event.link?.let { loadShopSortLink(link = it) }
            }
            is FlightSearchResultsEvent.ViewPolicyDetailsSelected -> {
                // The SPA travel policy call is used only in the shop flow with its toggle on;
                // every other case uses the older request with a transaction id.
                if(isFromShopFlow() && togglesManager.isFeatureEnabled(
                        "zulu_search_for_a_flight_travel_policy")){
                    spaTravelPolicyViewModel.makeTravelPolicyCall(
                        spaTravelPolicyViewModel.getSPATravelModel(event.corporateTravelPolicyModel)
                    )
                }else{
                    loadBusinessTravelPolicy(
                        event.corporateTravelPolicyModel,
                        event.transactionId
                    )
                }
            }

            is FlightSearchResultsEvent.NavigateToMerchTermsConditionModel -> {
                // The shop type comes from the shop results response, or from the request's price
                // type when that is null; the drawer and restriction tracking below use the same
                // fallback.
                tracker.trackTermsAndConditions(
                    sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                        ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                    sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                    sharedViewModel.searchResultsResponse.sliceIndex
                )
                launchMerchTermsConditionModelScreen(event.flightFareMerchCardModel)
            }

            is FlightSearchResultsEvent.TrackDrawerClick -> tracker.trackShoppingDrawerClick(
                sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                    ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                event.brandName, sharedViewModel.searchResultsResponse.sliceIndex
            )

            is FlightSearchResultsEvent.TrackDrawerFaresPresented -> tracker.trackDrawerFaresPresented(
                sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                    ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                sharedViewModel.searchResultsResponse.sliceIndex,
                sharedViewModel.bookingNavigationRouter.shopRequest?.priceType
                    ?: "", event.brandFare
            )

            is FlightSearchResultsEvent.TrackDrawerFaresSelected -> tracker.trackDrawerFaresSelected(
                sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                    ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                sharedViewModel.searchResultsResponse.sliceIndex,
                sharedViewModel.bookingNavigationRouter.shopRequest?.priceType
                    ?: "", event.brandFare
            )

            is FlightSearchResultsEvent.TrackAcceptRestrictionError -> tracker.trackAcceptRestrictionError()
            is FlightSearchResultsEvent.TrackDrawerClose -> tracker.trackDrawerClosed(
                sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                    ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                sharedViewModel.searchResultsResponse.sliceIndex
            )
            is FlightSearchResultsEvent.TrackViewAllRestrictions -> {
                tracker.trackViewAllRestrictions(
                    sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                        ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                    sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                    sharedViewModel.searchResultsResponse.sliceIndex,
                    event.selectedFareType
                )
            }
            is FlightSearchResultsEvent.TrackViewAllFeatures -> {
                tracker.trackViewAllFeatures(
                    sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                        ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                    sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                    sharedViewModel.searchResultsResponse.sliceIndex,
                    event.selectedFareType
                )
            }
            is FlightSearchResultsEvent.TrackCarouselSwipe -> {
                tracker.trackCarouselPosition(
                    sharedViewModel.searchResultsResponse.flightSearchShopResultsResponse?.shopType
                        ?: sharedViewModel.bookingNavigationRouter.shopRequest?.priceType,
                    sharedViewModel.bookingNavigationRouter.shopRequest?.tripType,
                    sharedViewModel.searchResultsResponse.sliceIndex,
                    event.position
                )
            }
        }
    }

    /**
     * Registered against viewLifecycleOwner with RESUMED, so the menu items exist only while the
     * view is resumed and are removed when it is destroyed.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The sort item is added by code with id SORT_ID before the menu resource is
                // inflated; setMenuIcon picks its icon by flow.
                val item = menu.add(0, SORT_ID, 0, null)
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                setMenuIcon(item)
                menuInflater.inflate(ResourceIdsGroupOne.searchResultsMenu, menu)
            }

            // In both shop flows, any menu item press is treated as modify search and closes the
            // fragment. Elsewhere only SORT_ID opens the sort popup.
            override fun onMenuItemSelected(menuItem: MenuItem) =
                when {
                    isFromNativeShopFlow() || isFromShopFlow() -> {
                        tracker.trackShoppingModifyAction()
                        sharedViewModel.dismissSearchResultsFragment()
                        true
                    }

                    else -> {
                        when (menuItem.itemId) {
                            SORT_ID -> {
                                // Anchored to the view found under the menu item's id in the
                                // activity layout.
                                popup = PopupMenu(context, requireActivity().findViewById(menuItem.itemId))
                                showPopup(popup)
                                true
                            }

                            else -> false
                        }
                    }
                }

            override fun onPrepareMenu(menu: Menu) {
                menu.forEach { menuItem ->
                    if (menuItem.itemId == SORT_ID && isFromNativeShopFlow() && isFromShopFlow()) {
                        menuItem.isVisible = true
                    }
                }
                super.onPrepareMenu(menu)
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Stops the timer so the expiry dialog is not shown for a view that is gone.
     */
    override fun onDestroyView() {
        cancelSearchResultsRefreshTimer()
        super.onDestroyView()
    }

    /**
     * Shop flows show a modify-search icon with a content description; other flows show the sort
     * icon.
     */
    private fun setMenuIcon(menuItem: MenuItem) {
        when {
            isFromNativeShopFlow().or(isFromShopFlow()) -> {
                menuItem.setIcon(ResourceIds4.modifySearchIcon).let {
                    menuItem.contentDescription = getString(StringIds.modifySearchContentDescription)
                }
            }

            else -> {
                menuItem.setIcon(DrawableIds.sortIcon)
            }
        }
    }

    /**
     * Each sort option becomes an item whose id is its index in sortOptions. For example, the
     * third option gets id 2, and onMenuItemClick and getLinkRelationForSortOption index back with
     * that id.
     */
    private fun showPopup(popup: PopupMenu) {
        popup.setOnMenuItemClickListener(this)
        sharedViewModel.searchResultsResponse.sortOptions.forEachIndexed { index, link ->
            popup.menu.add(0, index, 0, link.description)
        }
        setMenuItemsToWhitney(popup)
        popup.show()
    }

    /**
     * The isInitialized guard covers the case where onCreateView returned early and never created
     * the timer.
     */
    private fun cancelSearchResultsRefreshTimer() {
        if (::refreshTimer.isInitialized && refreshTimer.isRunning()) refreshTimer.stop()
    }

    /**
     * The id must be a valid index into sortOptions, which holds for items added by showPopup.
     */
    private fun getLinkRelationForSortOption(menuItemId: Int): String? =
        sharedViewModel.searchResultsResponse.sortOptions[menuItemId].linkRelation

    /**
     * The entry whose relation equals selectedSortOptionId gets the selected font; every other
     * entry gets the regular font.
     */
    private fun setMenuItemsToWhitney(popup: PopupMenu) {
        val popupMenu = popup.menu
        for (i in 0 until popupMenu.size()) {
            val item = popupMenu.getItem(i)
            if (getLinkRelationForSortOption(item.itemId) == selectedSortOptionId) {
                item.title = item.title?.let { title ->
                    FontHelper.applyFont(context, title, FontIds.selectedFont)
                }
            } else {
                item.title = item.title?.let { title ->
                    FontHelper.applyFont(context, title, FontIds.regularFont)
                }
            }
        }
    }

    /**
     * Clicking the option that is already current only re-styles its title. Any other option
     * rewrites its relation to "sort" after sortOptionId has captured the original, makes it the
     * router's deep link, stops the timer and reloads the results.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        menuItem?.itemId?.let { menuId ->
            val sortOption = sharedViewModel.searchResultsResponse.sortOptions[menuId]
            sortOptionId = sortOption.linkRelation
            menuItem.title =
                menuItem.title?.let { FontHelper.applyFont(context, it, FontIds.selectedFont) }
            if (selectedSortOptionId.equals(sortOptionId).not()) {
                sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
                sortOption.linkRelation = "sort"
                sharedViewModel.bookingNavigationRouter.deepLink = sortOption
                sharedViewModel.bookingNavigationRouter.launchSearchResults = {
                    (activity as? ShopBookActivity)?.replaceWithSearchResults(it)
                }
                if (refreshTimer.isRunning()) cancelSearchResultsRefreshTimer()
                sharedViewModel.bookingNavigationRouter.searchResults.launch(requireContext())
            }
        }
        return true
    }

    /**
     * Used for "nextSlice" links in the shop flow. It launches with a null request and displays
     * the fetched response in the activity.
     */
    private fun launchSearchForAFlightResultsFromDeepLink(link: Link) {
        sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
        sharedViewModel.bookingNavigationRouter.deepLink = link
        sharedViewModel.bookingNavigationRouter.launchSearchResults = { fetchedFlightSearchResponse ->
            (activity as? ShopBookActivity)?.displaySearchResults(fetchedFlightSearchResponse)
        }
        sharedViewModel.bookingNavigationRouter.searchResults.launch(null, requireContext())
    }


    /**
     * Fills the router's parent screen, deep link and display callback, then launches the results
     * load with the current context.
     */
    private fun loadSearchResultsShopSortFromDeepLink(link: Link) {
        sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
        sharedViewModel.bookingNavigationRouter.deepLink = link
        sharedViewModel.bookingNavigationRouter.launchSearchResults = {
            (activity as? ShopBookActivity)?.displaySearchResults(it)
        }
        sharedViewModel.bookingNavigationRouter.searchResults.launch(requireContext())
    }

    /**
     * Does nothing when detached. The fetched response replaces the current results rather than
     * being displayed over them.
     */
    private fun loadSeeMoreResults(link: Link) {
        context?.let {
            sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
            sharedViewModel.bookingNavigationRouter.deepLink = link
            sharedViewModel.bookingNavigationRouter.launchSearchResults = { response ->
                (activity as? ShopBookActivity)?.replaceWithSearchResults(response)
            }
            sharedViewModel.bookingNavigationRouter.searchResults.launch(it)
        }
    }


    /**
     * Links whose href contains "shop2" load within the current flow. Any other link clears the
     * brand and switches the router to NATIVE_SHOP, which changes every later isFromShopFlow and
     * isFromNativeShopFlow check.
     */
    private fun loadShopSortLink(link: Link) {
        if (link.hypertextReference.contains("shop2")) {
            sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
            sharedViewModel.bookingNavigationRouter.deepLink = link
            sharedViewModel.bookingNavigationRouter.launchSearchResults = {
                (activity as? ShopBookActivity)?.displaySearchResults(it)
            }
            context?.let {
                sharedViewModel.bookingNavigationRouter.searchResults.launch(it)
            }
        } else {
            setSelectedFareBrand(null)
            sharedViewModel.bookingNavigationRouter.bookingFlow = BookingFlow.NATIVE_SHOP
            loadSearchResultsShopSortFromDeepLink(link)
        }
    }

    /**
     * Case-insensitive, so a selected sort option of "award" or "cash_plus_miles" also counts.
     */
    private fun isRefreshByCashOrMilesPlusCash(): Boolean {
        return "CASH_PLUS_MILES".equals(
            sharedViewModel.bookingNavigationRouter.selectedSortOption, true
        ) || "Award".equals(
            sharedViewModel.bookingNavigationRouter.selectedSortOption, true
        )
    }

    /**
     * Builds the details model for the current flow and puts it in the router. Registry is handed
     * over so the details screen's result reaches this fragment's callback, and the card and seat
     * map link are stored for that callback.
     */
    private fun onFlightDetailsLinkClicked(
        trip: Trip?,
        fare: ShoppingFare?,
        seatMapLink: SeatMapLink?,
        flightDetailsLink: Link?,
        flightDisplayCardModel: FlightDisplayCardModel,
        itineraryIndex: Int,
        nativeShopResult: NativeSearchResultsResponse?
    ) {
        context?.let {
            sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
            val flightDetailsModel = when (sharedViewModel.bookingNavigationRouter.bookingFlow) {
                BookingFlow.SHOP -> {
                    // SelectionLink takes description, href, payload (empty when null) and
                    // relation, in that order.
                    val selectionLink = flightDetailsLink?.let {
                        SelectionLink(
                            it.description, it.hypertextReference, it.payload ?: "", it.linkRelation
                        )
                    }
                    // In the shop flow the seat map link is passed through; in the same-day and
                    // re-shop branch below null is passed and the numeric argument differs.
                    FlightChangeFlightDetailsBuilder(
                        trip,
                        fare,
                        selectionLink,
                        sharedViewModel.searchResultsResponse.availableBrands,
                        flightDisplayCardModel.fares,
                        flightDisplayCardModel.itineraryLinks,
                        3,
                        seatMapLink,
                        togglesManager.isFeatureEnabled(
                            "shop_merch_2"
                        )
                    ).build()
                }

                BookingFlow.NATIVE_SHOP -> {
                    // The native flow builds its model from the itinerary index and the native
                    // shop response instead.
                    flightSearchResultsViewModel.mapNativeFlightDetailsBuilder(
                        itineraryIndex, nativeShopResult
                    )
                }

                BookingFlow.SAME_DAY_TRAVEL, BookingFlow.RESHOP -> {
                    val selectionLink = flightDetailsLink?.let {
                        SelectionLink(
                            it.description, it.hypertextReference, it.payload ?: "", it.linkRelation
                        )
                    }
                    FlightChangeFlightDetailsBuilder(
                        trip,
                        fare,
                        selectionLink,
                        sharedViewModel.searchResultsResponse.availableBrands,
                        flightDisplayCardModel.fares,
                        flightDisplayCardModel.itineraryLinks,
                        4,
                        null,
                        togglesManager.isFeatureEnabled(
                            "shop_merch_2"
                        )
                    ).build()


                }

                // The router never carries the BOOK flow (its constructors set the other four).
                BookingFlow.BOOK -> null
            }
            sharedViewModel.bookingNavigationRouter.flightDetailsModel = flightDetailsModel
            sharedViewModel.bookingNavigationRouter.activityResultLauncher = registry
            sharedViewModel.bookingNavigationRouter.searchResults.launchFlightDetailsScreen(requireContext())
            this.selectedSearchResult = flightDisplayCardModel
            this.seatMapLink = seatMapLink
        }
    }

    /**
     * Opens the non-interactive seat map for the current flow; does nothing when detached.
     */
    private fun onSeatsLinkClicked(seatMapLink: SeatMapLink) {
        context?.let {
            sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
            sharedViewModel.bookingNavigationRouter.searchResults.launchNonInteractiveSeatMap(
                seatMapLink, it, sharedViewModel.bookingNavigationRouter.bookingFlow
            )
        }
    }

    /**
     * Does nothing without a context and is shown only while the activity is not finishing. The
     * button ids 0 and 1 come from getResultsExpiredDialogModel.
     */
    private fun showFlightSearchModal(context: Context?, dialogViewModel: DialogViewModel) {
        context?.let {
            // 0 refreshes the search, 1 leaves the screen
            val searchTimerDialog = SearchTimerDialog(it, BaseModuleThemeIds.dialogTheme, { which ->
                when (which) {
                    // The shop flow reloads with the stored shop request. Other flows mark the
                    // router as refreshed, name FlightBookingBaseViewModel as parent screen and
                    // run the native search.
                    0 -> {
                        cancelSearchResultsRefreshTimer()
                        when (sharedViewModel.bookingNavigationRouter.bookingFlow) {
                            BookingFlow.SHOP -> {
                                sharedViewModel.bookingNavigationRouter.launchSearchResults = { response ->
                                    (activity as? ShopBookActivity)?.displaySearchResults(response)
                                }
                                sharedViewModel.bookingNavigationRouter.searchResults.launch(
                                    sharedViewModel.bookingNavigationRouter.shopRequest, it
                                )
                            }

                            else -> {
                                sharedViewModel.bookingNavigationRouter.isRefreshTriggered = true
                                sharedViewModel.bookingNavigationRouter.parentScreen = FlightBookingBaseViewModel::class.java.simpleName
                                invokeNativeFlightSearch(it)
                            }
                        }
                    }

                    1 -> {
                        cancelSearchResultsRefreshTimer()
                        activity?.finish()
                    }
                }
            }, dialogViewModel)
            if (activity?.isFinishing == false) searchTimerDialog.show()
        }
    }

    /**
     * For a cash-plus-miles or award sort, the request's price type is rewritten before relaunch.
     * "cash_plus_miles" becomes "CashPlusMiles", while an award value is copied as selected.
     * Nothing is written when the shop request is null.
     */
    private fun invokeNativeFlightSearch(context: Context) {
        sharedViewModel.bookingNavigationRouter.launchSearchResults = {
            (activity as? ShopBookActivity)?.displaySearchResults(it)
        }
        if(isRefreshByCashOrMilesPlusCash()){
            sharedViewModel.bookingNavigationRouter.shopRequest?.priceType  =
                if("CASH_PLUS_MILES".equals(sharedViewModel.bookingNavigationRouter.selectedSortOption, true))
                    "CashPlusMiles" else sharedViewModel.bookingNavigationRouter.selectedSortOption
        }
        sharedViewModel.bookingNavigationRouter.searchResults.launch(
            sharedViewModel.bookingNavigationRouter.shopRequest, context
        )
    }

    /**
     * The result arrives through the travelPolicyViewModel observer in observeUpsellResponse.
     */
    private fun loadBusinessTravelPolicy(
        corporateTravelPolicyModel: CorporateTravelPolicyModel,
        transactionId: String
    ) {
        travelPolicyViewModel.makeTravelPolicyRequest(corporateTravelPolicyModel, transactionId)
    }

    /**
     * Observes all five request view models. In each one, loading shows the progress indicator and
     * both success and error dismiss it before acting.
     */
    private fun observeUpsellResponse() {
        upsellViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UpsellSuggestionViewState.Success -> {
                    CustomProgress.dismiss()
                    // Only the first card's selection link is used, with empty rel and href when
                    // it is missing.
                    val upsellCard =
                        state.viewModel.upsellModalModel.upsellCardViewModels.firstOrNull()
                    val link = Link(
                        upsellCard?.selectionLink?.description,
                        upsellCard?.selectionLink?.rel ?: "",
                        upsellCard?.selectionLink?.href ?: "",
                        upsellCard?.selectionLink?.payload
                    )
                    // More than DEFAULT_UPSELL_SIZE cards opens the upsell screen. With one card,
                    // or none, checkout for shop runs with the first card's link.
                    if (state.viewModel.upsellModalModel.upsellCardViewModels.size > DEFAULT_UPSELL_SIZE) {
                        launchUpsellScreen(state.viewModel)
                    } else {
                        callCheckoutForShop(link)
                    }
                }

                // Any upsell failure falls back to openDefaultCheckout using the selected card's
                // first link.
                UpsellSuggestionViewState.ParsingError, is UpsellSuggestionViewState.Error -> {
                    CustomProgress.dismiss()
                    openDefaultCheckout()
                }

                is UpsellSuggestionViewState.Loading -> CustomProgress.show(context, "", false)
            }
        }

        tripSelectBFFViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TripSelectBFFViewState.Success -> {
                    // The toggle decides whether the progress indicator is dismissed before or
                    // after the next screen is launched.
                    if (togglesManager.isFeatureEnabled("droid_search_ui_unblock").not()) {
                        CustomProgress.dismiss()
                    }
                    // When login fare verification is needed, login is opened through registry;
                    // its OK result returns the checkout model that the result callback passes to
                    // native checkout.
                    if (state.viewModel.isShouldCallLoginFareVerification) {
                        launchForceLogin(state.viewModel)
                    } else {
                        onLaunchNativeCheckout(state.viewModel)
                    }
                    if (togglesManager.isFeatureEnabled("droid_search_ui_unblock")) {
                        CustomProgress.dismiss()
                    }

                }

                is TripSelectBFFViewState.Error -> {
                    CustomProgress.dismiss()
                    // An error without a network error dismisses the progress indicator but shows
                    // no alert.
                    state.error?.let { networkError ->
                        DialogHelper.showAlert(
                            context,
                            networkError.getErrorMessage(resources),
                            StringIds.defaultErrorTitle,
                            ResourceIds3.okButton
                        )
                    }
                }

                is TripSelectBFFViewState.Loading -> CustomProgress.show(context, "", false)
            }
        }
        acknowledgeModalViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AcknowledgeModalViewState.Success -> {
                    CustomProgress.dismiss()
                    // The messaging screen is launched through registry, so its result also comes
                    // back to the shared callback.
                    launchFlightMessagingScreen(state.viewModel)
                }

                is AcknowledgeModalViewState.Error -> {
                    CustomProgress.dismiss()
                    state.error?.let { networkError ->

                        DialogHelper.showAlert(
                            context,
                            networkError.getErrorMessage(resources),
                            StringIds.defaultErrorTitle,
                            ResourceIds3.okButton
                        )
                    }
                }

                is AcknowledgeModalViewState.Loading -> CustomProgress.show(context, "", false)
            }
        }
        travelPolicyViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TravelPolicyViewState.Success -> {
                    CustomProgress.dismiss()
                    // Both travel policy paths end on the same details activity, each with its own
                    // response object.
                    launchTravelPolicyDetailsActivity(state.viewModel)
                }

                is TravelPolicyViewState.Error -> {
                    CustomProgress.dismiss()
                    state.error?.let { networkError ->
                        DialogHelper.showAlert(
                            context,
                            networkError.getErrorMessage(resources),
                            StringIds.defaultErrorTitle,
                            ResourceIds3.okButton
                        )
                    }
                }

                is TravelPolicyViewState.Loading -> CustomProgress.show(context, "", false)
            }
        }
        spaTravelPolicyViewModel.uiState.observe(viewLifecycleOwner){state ->
            when (state) {
                is SPATravelPolicyViewState.Success -> {
                    CustomProgress.dismiss()
                    launchTravelPolicyDetailsActivity(state.policyDetailsResponse)
                }

                is SPATravelPolicyViewState.Error -> {
                    CustomProgress.dismiss()
                    state.error?.let { networkError ->
                        DialogHelper.showAlert(
                            context,
                            networkError.getErrorMessage(resources),
                            StringIds.defaultErrorTitle,
                            ResourceIds3.okButton
                        )
                    }
                }

                is SPATravelPolicyViewState.Loading -> CustomProgress.show(context, "", false)
            }
        }

    }

    /**
     * Opens the banner URL in whatever app handles it, or shows a browser-not-found alert when
     * none resolves.
     */
    private fun onBannerLinkClicked(bannerContentLink: BannerContentLink) {
        context?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bannerContentLink.url))
            if (intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            } else {
                BookingNavigationRouter.showAlertDialog(
                    it,
                    defaultErrorHeader = getString(StringIds.defaultErrorTitle),
                    defaultErrorMessage = getString(StringIds.browserNotFoundError)
                )
            }
        }
    }

    /**
     * Tracked only when the shared response yields an original trip. The change index is reported
     * one-based, so index 0 becomes 1; banner subcodes are joined with commas, and a missing
     * itinerary gives empty origin and destination.
     */
    private fun trackPageOpened() {
        context?.let { context ->
            val trip = sharedViewModel.searchResultsResponse.getOriginalTrip(context)
            trip?.let { originalTripsInfo ->
                val changeFlightNumber = sharedViewModel.searchResultsResponse.changeFlightNumber
                val flightDetails = originalTripsInfo.itineraries.getOrNull(changeFlightNumber)
                val tripBanners =
                    originalTripsInfo.originalTrips?.getOrNull(changeFlightNumber)?.tripBanners
                tracker.trackSearchResultsOpened(
                    changeFlightNumber + 1,
                    originalTripsInfo.passengers.size,
                    flightDetails?.origin ?: "",
                    flightDetails?.destination ?: "",
                    tripBanners?.mapNotNull { it.reasonForIssuanceSubCode }
                        ?.joinToString(",") ?: "",
                )
            }
        }
    }

    /**
     * These flow checks read the router each time, so they follow flow changes such as the switch
     * in loadShopSortLink.
     */
    private fun isFromNativeOrShopFlow() = isFromNativeShopFlow() || isFromShopFlow()

    private fun isFromNativeShopFlow() =
        sharedViewModel.bookingNavigationRouter.bookingFlow == BookingFlow.NATIVE_SHOP

    private fun isFromReShopFlow() =
        sharedViewModel.bookingNavigationRouter.bookingFlow == BookingFlow.RESHOP

    private fun isFromShopFlow() =
        sharedViewModel.bookingNavigationRouter.bookingFlow == BookingFlow.SHOP

    /**
     * Routes a selection by link kind and relation. Acknowledge links fetch the modal; fare links
     * with any relation not listed below are ignored.
     */
    private fun onFlightSelected(
        baseLink: BaseLink, shopUpsellResponse: ArrayList<ShopUpsellResponse>?, isBasicEconomy: Boolean, brandId: String?
    ) {
        when (baseLink) {
            is BaseLink.AcknowledgeLink -> fetchAcknowledgeModel(baseLink.link)

            is BaseLink.FareLink -> {
                val fareDeepLink = baseLink.link
                when (fareDeepLink.linkRelation) {
                    "checkout" -> launchCheckout(fareDeepLink)
                    "search" -> loadSearchResultsFromDeepLink(fareDeepLink)
                    "upsell" -> fetchUpsellSuggestion(fareDeepLink)
                    "upsellRequest" -> {
                        // With the upsell modal toggle off, "upsellRequest" goes straight to a
                        // native trip select request.
                        if (togglesManager.isFeatureEnabled("upsell_modal")) {
                            fetchUpsellSuggestion(fareDeepLink)
                        } else {
                            fetchCheckOutModel(fareDeepLink, true)
                        }
                    }

                    "itinerary" -> {
                        // Only the shop flow checks for an upsell first; other flows request the
                        // checkout model directly.
                        if (isFromShopFlow()) shopUpsellFlowForRoundAndMultiCity(
                            shopUpsellResponse, brandId, isBasicEconomy, fareDeepLink
                        )
                        else fetchCheckOutModel(fareDeepLink, true)
                    }

                    "nextSlice" -> {
                        // The native shop flow loads the next slice's results; every other flow
                        // goes through the upsell check, whose checkout path turns "nextSlice"
                        // into a new results search.
                        if (isFromNativeShopFlow()) loadSearchResultsShopSortFromDeepLink(fareDeepLink)
                        else shopUpsellFlowForRoundAndMultiCity(
                            shopUpsellResponse, brandId, isBasicEconomy, fareDeepLink
                        )
                    }
                }
            }
        }
    }

    /**
     * The upsell is offered only when an entry's id equals brandId and the selected card's fare is
     * explicitly non-refundable. A null refundable flag, a missing entry or an empty list all go
     * to checkout. For example, brand "A" with a refundable fare goes to checkout.
     */
    private fun shopUpsellFlowForRoundAndMultiCity(
        shopUpsellResponse: ArrayList<ShopUpsellResponse>?,
        brandId: String?,
        isBasicEconomy: Boolean,
        fareDeepLink: Link
    ) {
        if (shopUpsellResponse.isNullOrEmpty().not()) {
            val shopUpsell = shopUpsellResponse!!.find { shopUpsellResponseModel ->
                shopUpsellResponseModel.id == brandId && selectedSearchResult?.fare?.isRefundable == false
            }
            shopUpsell?.let {
                upsellViewModel.updateUpsellResponse(
                    shopUpsellResponse, isBasicEconomy, selectedSearchResult, brandId
                )
            } ?: callCheckoutForShop(fareDeepLink)
        } else callCheckoutForShop(fareDeepLink)
    }

    /**
     * Used for "search" fare links; the fetched response is displayed in the activity.
     */
    private fun loadSearchResultsFromDeepLink(fareDeepLink: Link) {
        sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
        sharedViewModel.bookingNavigationRouter.deepLink = fareDeepLink
        sharedViewModel.bookingNavigationRouter.launchSearchResults = { fetchedFlightSearchResponse ->
            (activity as? ShopBookActivity)?.displaySearchResults(fetchedFlightSearchResponse)
        }
        sharedViewModel.bookingNavigationRouter.searchResults.launch(requireContext())
    }

    /**
     * A "nextSlice" link starts a new results search; any other link requests the checkout model
     * with isNative false.
     */
    internal fun callCheckoutForShop(fareDeepLink: Link) {
        if (fareDeepLink.linkRelation == "nextSlice") {
            launchSearchForAFlightResultsFromDeepLink(fareDeepLink)
        } else {
            fetchCheckOutModel(fareDeepLink, false)
        }
    }

    /**
     * Uses the selected card's first link. "checkout" opens checkout, "itinerary" and
     * "upsellRequest" request the native checkout model, and any other relation or a missing card
     * does nothing.
     */
    private fun openDefaultCheckout() {
        when (selectedSearchResult?.links?.firstOrNull()?.linkRelation) {
            "checkout" -> launchCheckout(selectedSearchResult!!.links!!.first())
            "itinerary", "upsellRequest" -> fetchCheckOutModel(selectedSearchResult!!.links!!.first(), true)
        }
    }

    /**
     * Needs both a selected card and a link payload, or no request is made. Basic economy comes
     * from the first leg's brand, then the fare, then false; the last argument flags the native
     * shop flow.
     */
    private fun fetchUpsellSuggestion(fareDeepLink: Link) {
        selectedSearchResult?.let {
            _selectedSearchResult ->
            fareDeepLink.payload?.let { payload ->
                upsellViewModel.makeUpsellRequest(

                    fareDeepLink.hypertextReference,
                    payload,
                    _selectedSearchResult.fare?.brandByFlightLeg?.firstOrNull()?.isBasicEconomy
                        ?: _selectedSearchResult.fare?.isBasicEconomy ?: false,
                    sharedViewModel.bookingNavigationRouter.bookingFlow == BookingFlow.NATIVE_SHOP
                )
            }
        }
    }

    /**
     * No request is made when the link has no payload.
     */
    private fun fetchAcknowledgeModel(link: Link) {
        link.payload?.let {
            acknowledgeModalViewModel.makeAcknowledgeModalRequest(link.hypertextReference, it)
        }
    }

    /**
     * No request without a payload. The response's cache key goes with the link's href and
     * payload, and the result arrives through the tripSelectBFFViewModel observer.
     */
    private fun fetchCheckOutModel(fareDeepLink: Link, isNative: Boolean) {
        fareDeepLink.payload?.let {
            tripSelectBFFViewModel.makeTripSelectRequest(
                fareDeepLink.hypertextReference, it, isNative, flightSearchResultsViewModel.response.cacheKey
            )
        }

    }

    /**
     * Writes the brand into the router; null clears it.
     */
    private fun setSelectedFareBrand(selectedFareType: FlightSearchResultsBrand?) {
        sharedViewModel.bookingNavigationRouter.selectedFareTypeBrand = selectedFareType
    }

    /**
     * Starts checkout with the model, the business booking flag and the company name, which is an
     * empty string when there is no corporate agreement.
     */
    private fun onLaunchNativeCheckout(checkoutModel: CheckoutModel) {
        context?.let {
            val intent = Intent(it, CheckoutActivity::class.java)
            intent.putExtra("com.cynorix.mobile.android.proxyId", "checkout")
            intent.putExtra("checkout_model", checkoutModel)
            intent.putExtra(
                "businessBooking",
                sharedViewModel.searchResultsResponse.isBusinessBooking
            )
            intent.putExtra(
                "businessHeaderCompanyName",
                sharedViewModel.searchResultsResponse.corporateAgreementInfo?.displayName ?: ""
            )
            it.startActivity(intent)
        }
    }

    /**
     * The checkout model goes along with the login intent because the registry callback reads it
     * back from the OK result to continue to checkout.
     */
    private fun launchForceLogin(checkoutModel: CheckoutModel) {
        context?.let {
            registry.launch(Intent(it, LoginActivity::class.java).apply {
                putExtra("checkout_model", checkoutModel)
                putExtra(LoginActivity.SHOW_LINKS_EXTRA, false)
            })
        }
    }

    /**
     * The router's checkout flow is given the link and two callbacks: a response is stored in the
     * shared view model and shown by the activity, and errors are shown as alerts.
     */
    private fun launchCheckout(fareDeepLink: Link) {
        context?.let {
            sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
            val fareDeepLinkNew = sharedViewModel.bookingNavigationRouter
            fareDeepLinkNew.deepLink = fareDeepLink
            fareDeepLinkNew.launchCheckout = { checkoutResponse ->
                sharedViewModel.checkoutResponse = checkoutResponse
                (requireActivity() as? ShopBookActivity)?.displayCheckoutView()
            }
            fareDeepLinkNew.checkout.showAlertDialog = { errorDetail, onButtonClick ->
                BookingNavigationRouter.showAlertDialog(
                    it, errorDetail, it.getString(StringIds.default_error_title),
                    it.getString(w2.StringIds.currently_unable_to_process), onButtonClick
                )
            }
            fareDeepLinkNew.checkout.launch(it)

        }
    }

    private fun launchTravelPolicyDetailsActivity(policyDetails: PolicyDetails) {
        context?.let {
            startActivity(Intent(it, TravelPolicyDetailsActivity::class.java)
                .apply { putExtra("policyDetailsModel", policyDetails) })
        }
    }

    /**
     * Both compare-experience launches open the same modal; this one passes brand names, and the
     * shop variant below passes the full resource.
     */
    private fun launchCompareExperience(brandList: ArrayList<String>, selectedIndex: Int) {
        startActivity(
            Intent(context, GenericProductModalActivity::class.java).apply {
                putStringArrayListExtra(
                    "compareExperienceBrandList", brandList
                )
                putExtra("selectedIndex", selectedIndex)
                putExtra("com.cynorix.mobile.android.proxyId", "genericProductModal")
                putExtra("isFromFlightSearch", true)
            })
    }

    private fun launchCompareExperienceShop(compareExperiencesResource: CompareExperiencesResource, selectedIndex: Int) {
        startActivity(
            Intent(context, GenericProductModalActivity::class.java).apply {
                putExtra("productExperience", compareExperiencesResource)
                putExtra("selectedIndex", selectedIndex)
                putExtra("com.cynorix.mobile.android.proxyId", "genericProductModal")
                putExtra("isFromFlightSearch", true)
            })
    }

    /**
     * A null link gives a SelectionLink with a null description and empty href, payload and
     * relation.
     */
    private fun getSelectedLink(link: Link?) = SelectionLink(
        link?.description,
        link?.hypertextReference ?: "",
        link?.payload ?: "",
        link?.linkRelation ?: ""
    )

    /**
     * The fare link of the selected card is put under the extra key that the result callback reads
     * back to continue the selection.
     */
    private fun launchFlightMessagingScreen(response: FlightMessagingResponseModel) {
        context?.let {
            registry.launch(Intent(it, FlightMessagingActivity::class.java).apply {
                putExtra(FlightMessagingActivity.EXTRA_FLIGHT_MESSAGING_RESPONSE, response)
                putExtra(
                    "FLIGHT_SEARCH_ACKNOWLEDGE_MODEL",
                    flightSearchResultsViewModel.getFareLink(selectedSearchResult?.fare?.links)
                )
            })
        }
    }

    /**
     * The toggle chooses between the bottom sheet host and the upsell activity. Either way the
     * intent carries the upsell model and the selected card's route, currency and brand (empty
     * when missing), and is launched through registry.
     */
    private fun launchUpsellScreen(upsellModel: FlexFareUpsellModel) {
        sharedViewModel.bookingNavigationRouter.parentScreen = FlightSearchResultsFragment::class.java.simpleName
        if (togglesManager.isFeatureEnabled("ng_shop")) {
            Intent(
                context, BottomSheetContainerActivity::class.java
            ).putExtra(
                "DESTINATION", GraphDestination.UpsellSuggestionDestination.route
            )
        } else {
            Intent(context, UpsellSuggestionActivity::class.java)
        }.apply {
            putExtra(UpsellSuggestionActivity.EXTRA_UPSELL_DATA, upsellModel)
            putExtra(
                "origin", selectedSearchResult?.origin ?: ""
            )
            putExtra(
                "destination",
                selectedSearchResult?.destination ?: ""
            )
            putExtra(
                "currency", selectedSearchResult?.currency ?: ""
            )
            putExtra(
                "fare_type", selectedSearchResult?.brandId ?: ""
            )
        }.let {intent ->
            registry.launch(intent)
        }
    }

    /**
     * Opens the bottom sheet host at the merch terms destination with the card model as an extra.
     */
    private fun launchMerchTermsConditionModelScreen(flightFareMerchCardModel: FlightFareMerchCardModel) {
        startActivity(Intent(context, BottomSheetContainerActivity::class.java).putExtra(
            "DESTINATION", GraphDestination.MerchTermsConditionsDestination.route)
                    .apply { putExtra("merchTermsConditionModel", flightFareMerchCardModel) })
    }

    /**
     * The button ids 0 and 1 are the values showFlightSearchModal receives as refresh and exit.
     */
    private fun getResultsExpiredDialogModel(
        dialogMessage: String?, dialogTitle: Int, dialogPrimaryButtonText: Int, dialogSecondaryButtonText: Int
    ): DialogViewModel {
        return DialogViewModel(
            dialogTitle, dialogMessage, DialogButtonModel(
                0, 1, dialogPrimaryButtonText, dialogSecondaryButtonText
            )
        )
    }

    companion object {
        /**
         * More upsell cards than this opens the upsell screen; at or below it, checkout runs
         * directly.
         */
        const val DEFAULT_UPSELL_SIZE = 1
        /**
         * Id of the menu item added by setupMenu; onMenuItemSelected matches it to open the sort
         * popup.
         */
        private const val SORT_ID = 29
        private const val PASSENGER_TYPE_INFANT = "Per Infant"
    }

    /**
     * Tells onFlightSelected whether the chosen link first needs the acknowledge modal or is a
     * plain fare link.
     */
    sealed class BaseLink {
        class FareLink(var link: Link) : BaseLink()

        class AcknowledgeLink(var link: Link) : BaseLink()
    }
}
