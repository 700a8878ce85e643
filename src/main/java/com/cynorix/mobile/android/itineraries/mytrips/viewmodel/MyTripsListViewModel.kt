/*
 * Holds the state for the upcoming-trips list screen: trip cards and their count label, an
 * optional messaging banner, and a banner for irregular operations (IROP). refreshTripCards builds
 * the cards through MyTripsCardViewBuilder and then derives the count label and the has-trips flag
 * from them. loadZaltaFen optionally fetches a user request model through GmsBannerLoader, then
 * asks ZaltaFenManager for a banner built from the first cached trip and posts it to uiState.
 * getIropBannerModel scans the cached trips for an IROP itinerary and builds a banner whose tap
 * action picks its destination by the "irop_mode" toggle.
 */
package com.cynorix.mobile.android.itineraries.mytrips.viewmodel

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banners.BannerState
import app.banners.ZaltaFenSuccess
import app.banners.HiddenBanner
import app.messaging.flight.FlightModelFactory
import app.trips.cache.TripsStore
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.android.itineraries.mytrips.MyTripNavigationParams
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsCardViewBuilder
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripItineraryHelper
import com.cynorix.mobile.trips.domain.TripInfo
import flightmap.ItineraryFlightFilter
import logging.Logger2
import mytrips.tracking.MyTripsTracker
import resources.CommonStrings
import java.util.Date

class MyTripsListViewModel(
    private val upcomingItineraryManager: ItineraryFlightFilter?,
    val serverUrl: String,
    private val upcomingPageTitle: String,
    val tripsOmniture: MyTripsTracker,
    val showZaltaFenPanel: Boolean,
    private val sessionManager: UserSessionManager?,
    private val onMessagingLinkTapped: (link: Link) -> Unit,
) : ViewModel() {

    /**
     * Set once at construction, so the card list, the IROP check and the nearest-itinerary lookup
     * all measure "upcoming" against the same instant for this view model's lifetime.
     */
    private val createdDate: Date = Date()

    /**
     * Starts as HiddenBanner and changes only when a messaging banner arrives, so with no cached
     * trips it stays hidden.
     */
    private val mutableUiState: MutableLiveData<BannerState> =
        MutableLiveData(HiddenBanner)
    val uiState: LiveData<BannerState> = mutableUiState
    val countLabel: MutableLiveData<String> = MutableLiveData("")
    val hasTripsState: MutableState<Boolean> = mutableStateOf(false)

    private var iropBannerModel: IROPBannerModel? = null

    val tripCards: MutableLiveData<List<UpcomingTripCardItem>> = MutableLiveData(emptyList())

    /**
     * Attempt to load the banner using GMS first
     */
    fun loadZaltaFen(context: Context) {
        // A user request model is requested only for a signed-in session; the onError path and the
        // signed-out path both still call the banner service, passing null.
        if (!showZaltaFenPanel) return
        val gmsBannerLoader = GmsBannerLoader.create(context)
        if (sessionManager?.isUserSessionAvailable() == true) {
            gmsBannerLoader.loadBanner().subscribe(object : ResponseObserver<ZaltaFenUserRequestModel>() {
                override fun onNext(userRequestModel: ZaltaFenUserRequestModel) {
                    makeZaltaFenCall(context, userRequestModel)
                }

                override fun onError(e: Throwable) {
                    Logger2.logError(MyTripsListViewModel::class.java.simpleName, e)
                    makeZaltaFenCall(context, null)
                }
            })
        } else {
            // Try the banner service without userRequestModel
            makeZaltaFenCall(context, null)
        }
    }

    /**
     * Get existing banner model, create a new one if needed
     */
    fun getIropBannerModel(context: Context): IROPBannerModel? {
        // Returns the model given to setIropBannerModel if there is one; the model built below is
        // returned but not stored here.
        if (iropBannerModel != null) {
            return iropBannerModel
        }

        val responseList = TripsStore.create(context).allCached
        // Picks the first cached response that has any IROP itinerary whose arrival is still
        // upcoming relative to createdDate; if none qualifies, there is no banner.
        val response = responseList.firstOrNull { pnrResponse ->
            pnrResponse.itineraries.any { itinerary ->
                itinerary.isIrop && MyTripsCardViewBuilder.isArrivalUpcoming(
                    itinerary,
                    createdDate,
                )
            }
        } ?: return null
        val trip = TripInfo(response)
        val pnr = trip.pnrInfo
        val itineraries = TripItineraryHelper.getUniqueItineraries(pnr?.itineraries2)
        // Used only by the help-center tap for tracking its IROP type; it may be null.
        val nearestEligibleItinerary =
            IROPBannerModel.findCurrentItinerary(itineraries, createdDate)
        val title = if (DeltaApplication.environmentsManager.isToggleOn("irop_mode")) {
            context.getString(CommonStrings.irop_mode_banner_title)
        } else {
            context.getString(StringResources.irop_banner_title)
        }


        // The trailing lambda runs when the banner is tapped, with the Context supplied at that
        // moment. It re-reads the "irop_mode" toggle then, so the navigation follows the toggle's
        // value at tap time, not at build time.
        return IROPBannerModel.createBannerModel(
            itineraries,
            trip,
            title,
            createdDate,
            IROPHelper.SourceScreen.TRIP_LIST,
        ) { navigationContext: Context ->
            if (DeltaApplication.environmentsManager.isToggleOn("irop_mode")) {
                tripsOmniture.trackHelpCenterTap(nearestEligibleItinerary?.iropType)
                val navigateToHelpCenter = Intent(
                    navigationContext,
                    BottomNavigationBarActivity::class.java,
                ).apply {
                    action = BottomNavigationBarActivity.ACTION_NAVIGATE_TO_HELP_CENTER
                    // CLEAR_TOP with SINGLE_TOP brings an existing BottomNavigationBarActivity
                    // forward and delivers this intent to it, instead of stacking a new instance.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(
                        "com.cynorix.mobile.android.pnr.confirmationNumber",
                        response.recordLocator,
                    )
                }
                navigationContext.startActivity(navigateToHelpCenter)
            } else if (!DeltaApplication.environmentsManager.isToggleOn("irop_mode")) {
                val tripDetailsIntent = Intent(
                    navigationContext,
                    BottomNavigationBarActivity::class.java,
                ).apply {
                    action = BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(
                        "com.cynorix.mobile.android.pnr",
                        response.recordLocator,
                    )
                }

                navigationContext.startActivity(tripDetailsIntent)
            } else {
                MyTripsNavigationHelper.navigateToTrip(
                    MyTripNavigationParams(
                        response.recordLocator,
                        navigationContext,
                        true,
                        fromIROPBanner = true,
                    ),
                )
            }
        }
    }

    fun setIropBannerModel(iropBannerModel: IROPBannerModel) {
        this.iropBannerModel = iropBannerModel
    }

    /**
     * Reads the "optimize_sdk" toggle on every call; nothing is cached.
     */
    fun isOptimizeSdkEnabled(): Boolean = DeltaApplication.environmentsManager.isToggleOn("optimize_sdk")

    /**
     * For example, a title of "Upcoming" and 3 cards gives "Upcoming (3)"; 0 cards gives an empty
     * string, so no count is shown.
     */
    fun formatTripCount(cardSize: Int): String {
        return if (cardSize == 0) "" else "$upcomingPageTitle ($cardSize)"
    }

    fun refreshTripCards(context: Context) {
        // Does nothing when no ItineraryFlightFilter was supplied, and leaves the previous cards,
        // label and flag in place.
        upcomingItineraryManager?.let {
            val cardViewBuilder = MyTripsCardViewBuilder(it)
            // Assigning value requires the main thread. tripCards must be set first, because the
            // next two lines read the label and the flag from it.
            tripCards.value = cardViewBuilder.buildTripCards(context, createdDate)
            countLabel.value = tripCards.value?.let { cards -> formatTripCount(cards.size) }.toString()
            hasTripsState.value = tripCards.value?.isNotEmpty() ?: false
        }
    }

    private fun makeZaltaFenCall(
        context: Context,
        userRequestModel: ZaltaFenUserRequestModel?,
    ) {
        // Only the first cached trip feeds the banner payload; with an empty cache it returns
        // without posting, so uiState keeps its current value.
        val trips = TripsStore.create(context).allCached
        val response = trips.firstOrNull() ?: return

        val tripPayload = FlightModelFactory.createFlightModel(response, context)

        // Only SLIM and ALERT banner types are accepted, and link taps go to the callback passed
        // to the constructor.
        ZaltaFenManager().retrieveBannerModel(
            context,
            "fda-mytrips-list",
            parameters = tripPayload,
            userParameters = userRequestModel,
            environmentsManager = DeltaApplication.getEnvironmentsManager(),
            approvedTypes = listOf(BannerType.SLIM, BannerType.ALERT),
            onLinkTapped = onMessagingLinkTapped,
        ) {
                // postValue lets this callback update uiState from any thread; observers receive
                // the banner model together with the target response.
                bannerModel, targetResponse,
            ->
            mutableUiState.postValue(ZaltaFenSuccess(bannerModel, targetResponse))
        }
    }
}
