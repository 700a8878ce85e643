/*
 * Lists the flights the user watches, fetching fresh status for the flight legs stored in the
 * local database each time the fragment resumes. When the zulu_flight_status toggle is on,
 * FlightStatusViewModel fetches the status and its LiveData delivers the legs. Otherwise one
 * request per leg is queued in FlightStatusManager, and all of them are merged into a single Rx
 * stream whose responses are parsed into the shared SnapshotStateList. That list is de-duplicated
 * and sorted before the Compose list renders it. The same list decides between the empty screen
 * and the list, and which analytics event fires.
 */
package com.cynorix.mobile.android.feeds.fragments.watching

import app.analytics.AnalyticsFacade
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import app.trips.cache.DatabaseHelper
import app.databinding.WatchingFlightBinding
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.LayoutIds
import com.cynorix.mobile.android.ViewIds
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.basemodule.viewmodel.navigate
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.feeds.fragments.watching.composables.WatchingFlightEmptyScreen
import com.cynorix.mobile.android.feeds.fragments.watching.composables.WatchingFlightListView
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.feeds.models.WatchFlightLegViewModel
import com.cynorix.mobile.android.feeds.models.WatchFlightLegViewModelSortComparator
import com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivity
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.services.bean.JSONResponseFactory
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody
import com.cynorix.mobile.services.manager.FlightStatusManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import logging.Logger
import java.util.Calendar
import java.util.Collections
import java.util.Date
import okhttp3.ResponseBody

@Suppress("DEPRECATION")
class WatchingFragment : Hilt_WatchingFragment() {
    /**
     * Set in onCreateView; every helper that reaches a view goes through this binding's root.
     */
    private lateinit var watchingFlightFragmentBinding: WatchingFlightBinding
    private lateinit var flightStatusManager: FlightStatusManager
    private lateinit var flightStatusViewModel: FlightStatusViewModel
    private lateinit var omniture: AnalyticsFacade

    private val TAG = WatchingFragment::class.java.simpleName
    /**
     * Shared by both fetch paths and the Compose content. Because it is a SnapshotStateList,
     * clears and adds made here recompose the list that is already on screen.
     */
    private var flightStatusResponseList = SnapshotStateList<WatchFlightLegViewModel>()
    /**
     * Holds the batch subscription added through doOnSubscribe. It is disposed in onDestroy, not
     * in onPause.
     */
    private val disposables = CompositeDisposable()

    companion object {
        const val TOP_PADDING = 40
        const val AIRPLANE_ICON_HEIGHT = 59
        const val AIRPLANE_ICON_WIDTH = 69
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        watchingFlightFragmentBinding = DataBindingUtil.inflate(inflater, LayoutIds.watching_flight, container, false)
        flightStatusManager = FlightStatusManager.create(context)
        flightStatusViewModel = FlightStatusViewModel()
        omniture = AnalyticsFacade(context)
        return watchingFlightFragmentBinding.root
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Empties the manager's queue, so the next onResume sees no batch in progress and builds
        // fresh requests.
        flightStatusManager.clearRequests()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status refreshes each time the user returns to this screen.
        fetchFlightDetailsInBatch()
    }

    private fun fetchFlightDetailsInBatch() {
        showLoader()
        if (togglesManager.isFeatureEnabled("zulu_flight_status")) {
            val requests = getFlightStatusRequests()
            context?.let { ctx ->
                flightStatusViewModel.fetchFlightStatusResults(
                    ctx,
                    requests,
                    togglesManager.isFeatureEnabled("brown_out_flight_status_details")
                )
                // Removing earlier observers first keeps repeated resumes from stacking observers
                // on the same viewLifecycleOwner. Stacked observers would each rebuild the list on
                // every emission.
                flightStatusViewModel.mutableFlightLegs.removeObservers(viewLifecycleOwner)
                flightStatusViewModel.mutableFlightLegs.observe(viewLifecycleOwner) { flightLegs ->
                    flightStatusResponseList.clear()
                    flightStatusResponseList.addAll(flightLegs)
                    displayFlightDetailList()
                }
            }
        } else {
            // A non-empty queue means a batch is still running, because the observer clears the
            // queue only on completion or error. In that case no second batch starts and the
            // current list is shown as it is.
            if (!isAnyBatchRequestInProgress()) {
                flightStatusResponseList.clear()
                // If the database holds no legs, the queue stays empty and the else branch below
                // shows the list, which renders the empty screen.
                createRequests()
                if (isAnyBatchRequestInProgress()) {
                    // Every queued request becomes an Observable, and merge subscribes to all of
                    // them at once. Responses therefore arrive in completion order, not queue
                    // order. onComplete fires only after every request completes, and the first
                    // error ends the whole stream.
                    Observable.merge(flightStatusManager.buildRequests().map { it.toObservable() })
                        .doOnSubscribe(disposables::add)
                        .subscribe(getBatchRequestObserver())
                } else {
                    showWatchFlightScreen()
                }
            } else {
                showWatchFlightScreen()
            }
        }
    }

    /**
     * Shows the list without the de-duplicate and sort step used after a fetch.
     */
    private fun showWatchFlightScreen() {
        hideLoader()
        inflateWatchFlightList()
        trackOmnitureForWatchFlights()
    }

    private fun displayFlightDetailList() {
        hideLoader()
        watchingFlightFragmentBinding.root.findViewById<View>(ViewIds.emptyView).setVisibility(View.GONE)
        // HashSet drops entries that are equal by the view model's equals and hashCode. The set's
        // order is arbitrary, so the sort below is what fixes the display order.
        val listWithoutDuplicates: Set<WatchFlightLegViewModel> = HashSet(flightStatusResponseList)
        flightStatusResponseList.clear()
        flightStatusResponseList.addAll(listWithoutDuplicates)
        Collections.sort(flightStatusResponseList, WatchFlightLegViewModelSortComparator())

        inflateWatchFlightList()
        trackOmnitureForWatchFlights()
    }

    /**
     * Reached only from the batch observer's onError. It shows the empty view, while the Compose
     * list stays hidden because showLoader hid it.
     */
    private fun bachRequestUnsuccessful() {
        hideLoader()
        watchingFlightFragmentBinding.root.findViewById<View>(ViewIds.emptyView).setVisibility(View.VISIBLE)
    }

    private fun getFlightStatusRequests(): ArrayList<FlightStatusRequest> {
        // Reads every stored leg; the view model turns them into the request list used by the zulu
        // path.
        val flightLegs = FlightLegItem.retrieveAll(DatabaseHelper(activity))
        return flightStatusViewModel.toRequests(flightLegs)
    }

    /**
     * The manager's queue doubles as the in-progress flag. createRequests fills it, and onPause
     * and the observer's terminal callbacks clear it.
     */
    private fun isAnyBatchRequestInProgress(): Boolean {
        return flightStatusManager.requests.isNotEmpty()
    }

    private fun formatDate(departureDate: Date?): String {
        return DateFormatter.formatDatePattern(departureDate, "yyyy-MM-dd")
    }

    private fun createRequests() {
        val databaseHelper = DatabaseHelper(activity)
        try {
            CollectionUtils2.forEachInList(
                { flightLeg: FlightLegItem ->
                    val builder = FlightStatusByLegRequestBody.Builder().withTodayDate(formatDate(Date()))
                    // The departure string is parsed and re-formatted with the same yyyy-MM-dd
                    // pattern, so the request carries a date-only departure value.
                    val time =
                        DateFormatter.parseCalendar(flightLeg.departureDateWithTimeZone, "yyyy-MM-dd").time
                    // Adds one request per stored leg, with a fixed airline code and flags for
                    // inbound status, amenities, performance, position and same-plane flights.
                    flightStatusManager.addRequest(
                        builder.withLegDepartureDate(formatDate(time))
                            .withLegDepartureAirportCode(flightLeg.departureAirportCode)
                            .withLegArrivalAirportCode(flightLeg.arrivalAirportCode)
                            .withFlightNumber(flightLeg.flightNumber)
                            .withRetrieveInboundFlightStatus(true).withAirlineCode("VS")
                            .withRetrieveAmenities(true).withAmenitiesCabinCode("")
                            .withRetrieveFlightPerformance(true).withRetrieveFlightPosition(true)
                            .withLimitByAirportCodes(true).withRetrieveFlightUsingSamePlane(true)
                            .build()
                    )
                },
                FlightLegItem.retrieveAll(databaseHelper)
            )
        } catch (e: Exception) {
            // The exception is logged and not rethrown. Any requests queued before it stay in the
            // manager and are still sent by the caller.
            Logger.log(TAG, e, Log.ERROR)
        }
    }

    private fun getBatchRequestObserver(): Observer<ResponseBody> {
        return object : DisposableObserver<ResponseBody>() {
            override fun onComplete() {
                // Clearing the queue here lets the next fetch start a new batch.
                flightStatusManager.clearRequests()
                displayFlightDetailList()
            }

            override fun onError(e: Throwable) {
                // The queue is cleared on failure too. Legs already added by onNext stay in the
                // list, but the list view stays hidden.
                flightStatusManager.clearRequests()
                e.printStackTrace()
                bachRequestUnsuccessful()
            }

            override fun onNext(responseBody: ResponseBody) {
                // The body is read once as a string and parsed. Each leg of each flight status
                // becomes one view model, paired with its departure airport's database entry and
                // the current time. requireContext throws if the fragment is no longer attached
                // when a response arrives.
                val response = JSONResponseFactory.parseFlightStatusResponse(responseBody.string())
                val airportDatabaseManager = IAirportDatabaseManager.getAirportDatabaseInstance(requireContext())
                response.flightStatus.flatMap { it.flightStatusLegs }.forEach { leg ->
                    val airportItem = airportDatabaseManager.getAirportsItem(requireContext(), leg.departureAirportCode)
                    flightStatusResponseList.add(
                        WatchFlightLegViewModel(
                            leg,
                            airportItem,
                            Calendar.getInstance().time
                        )
                    )
                }
            }
        }
    }

    /**
     * Hiding the list during loading means only a later call to inflateWatchFlightList makes it
     * visible again.
     */
    private fun showLoader() {
        watchingFlightFragmentBinding.root.findViewById<View>(ViewIds.loaderView).setVisibility(View.VISIBLE)
        watchingFlightFragmentBinding.root.findViewById<ComposeView>(ViewIds.watchFlightListView).setVisibility(View.GONE)
    }

    private fun hideLoader() {
        watchingFlightFragmentBinding.root.findViewById<View>(ViewIds.loaderView).setVisibility(View.GONE)
    }

    /**
     * Each call replaces the Compose content and makes the list visible.
     */
    private fun inflateWatchFlightList() {
        watchingFlightFragmentBinding.root.findViewById<ComposeView>(ViewIds.watchFlightListView)
            .apply {
                visibility = View.VISIBLE
                setContent {
                    // remember returns the fragment's own list instance, so later clears and adds
                    // recompose this content without another setContent call.
                    val flightList = remember { flightStatusResponseList }
                    PageView {
                        // An empty list shows the empty screen inside the same PageView.
                        if (flightList.isEmpty()) {
                            WatchingFlightEmptyScreen()
                        } else {
                            WatchingFlightListView(flightList) { watchedFlight ->
                                onWatchedFlightClick(watchedFlight)
                            }
                        }
                    }
                }
            }
    }

    private fun onWatchedFlightClick(flightWatchedViewModel: WatchFlightLegViewModel) {
        // This check reads the toggle from DeltaApplication.environmentsManager, while the fetch
        // path reads it from togglesManager.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_flight_status")) {
            val bundle = Bundle().apply {
                // The estimated or actual local departure label is reduced to a yyyy-MM-dd date
                // for the destination screen.
                val flightDate = DateFormatter.formatDateOnly(
                    flightWatchedViewModel.flightStatusLeg.departureLocalTimeEstimatedActualLabel,
                    "yyyy-MM-dd"
                )
                putString("com.cynorix.mobile.android.flightDate", flightDate)
                // Only a case-insensitive "true" sets each flag; any other value gives false.
                val isThroughFlight = flightWatchedViewModel.flightStatusLeg.throughFlightIndicator.equals("true", ignoreCase = true)
                val isChangeOfGauge = flightWatchedViewModel.flightStatusLeg.changeOfGaugeIndicator.equals("true", ignoreCase = true)
                putBoolean("fromScheduleOrWatching", true)
                putBoolean("throughFlight", isThroughFlight)
                putBoolean("cogFlight", isChangeOfGauge)
                putString("destination", flightWatchedViewModel.flightStatusLeg.arrivalAirportCode)
                putString("origin", flightWatchedViewModel.flightStatusLeg.departureAirportCode)
                putString("com.cynorix.mobile.android.airlineCode", "VS")
                putString("com.cynorix.mobile.android.flightNumber", flightWatchedViewModel.flightStatusLeg.flightNumber)
            }
            navigate(navController = appStateViewModel.navController, route = AppDestination.FlightStatusResultDestination.route(), bundle = bundle)
        } else {
            // The legacy screen is started as an activity and receives the scheduled local
            // departure value as is, not reformatted.
            val intent = Intent(context, FlightStatusResultActivity::class.java).apply {
                putExtra("com.cynorix.mobile.android.arriving", flightWatchedViewModel.flightStatusLeg.arrivalAirportCode)
                putExtra("com.cynorix.mobile.android.departing", flightWatchedViewModel.flightStatusLeg.departureAirportCode)
                putExtra("com.cynorix.mobile.android.flightDate", flightWatchedViewModel.flightStatusLeg.departureLocalTimeScheduled)
                putExtra("com.cynorix.mobile.android.airlineCode", "VS")
                putExtra("com.cynorix.mobile.android.flightNumber", flightWatchedViewModel.flightStatusLeg.flightNumber)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Called after each render. It chooses the event from the current list size, so an empty list
     * reports the empty-watching event.
     */
    private fun trackOmnitureForWatchFlights() {
        if (flightStatusResponseList.isNotEmpty())
            omniture.trackWatching()
        else
            omniture.trackWatchingEmpty()
    }
}
