/*
 * Hosts the flight schedules Compose screen. It gets its view model from Hilt, renders
 * FlightSchedulesView, and turns that view's callbacks into view model calls, loading and error
 * dialogs, and navigation. The top bar is set up in onAttach, and its refresh action searches only
 * when the device is online. Selecting a segment builds a Bundle of flight details and opens
 * either the new or the legacy flight status result screen, depending on a feature flag.
 * flightSchedulesViewModel is lateinit, so anything that reads it needs CreateHiltViewModel to
 * have run first.
 */
package com.cynorix.mobile.android.flightschedules

import app.analytics.AnalyticsFacade
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.android.flightschedules.composables.FlightSchedulesView
import com.cynorix.mobile.android.flightschedules.model.FlightScheduleTrip
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress as LoadingDialog
import resources.StringIds
import tracking.AnalyticsTracker
import java.util.Locale

class FlightSchedulesListFragment : BaseComposeFragment() {
    /**
     * Assigned during composition in CreateHiltViewModel. The view callbacks, refresh and
     * onHiltViewModelCreated all read it, and would throw UninitializedPropertyAccessException if
     * they ran before that assignment.
     */
    private lateinit var flightSchedulesViewModel: FlightSchedulesViewModel

    @Composable
    override fun CreateHiltViewModel() {
        flightSchedulesViewModel = hiltViewModel<FlightSchedulesViewModel>()
    }

    @Composable
    override fun RootViewComposable() {
        SetupFlightSchedulesView()
    }

    @Composable
    private fun SetupFlightSchedulesView() {
        FlightSchedulesView(
            showLoading = { loader(it) },
            onError = { showError(it.error ?: getString(R.string.tech_diff_error)) },
            onSearch = { flightSchedulesViewModel.recordSearch(requireContext()) },
            viewModel = flightSchedulesViewModel,
            onSwapAirport = { flightSchedulesViewModel.swapAirports() },
            onClickPreviousDate = { flightSchedulesViewModel.shiftDate(-1) },
            onClickNextDate = { flightSchedulesViewModel.shiftDate(1) },
            onSelectFlightSegment = { segment, selectorDataList ->
                flightSegmentItemClick(
                    segment,
                    selectorDataList
                )
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The top bar is configured here, before any view exists; requireContext inside
        // updateTopBar is valid once super.onAttach has returned.
        updateTopBar()
    }

    override fun onHiltViewModelCreated() {
        flightSchedulesViewModel.trackOmniture(AnalyticsFacade(requireContext()))
    }

    /**
     * Copies the trip's segments into an ArrayList because putParcelableArrayList takes that type;
     * a null trip or null segment list gives an empty list, not a missing entry.
     */
    private fun flightSegmentItemClick(segment: Segment, selectorDataList: FlightScheduleTrip?) {
        val flights = ArrayList<Segment>()

        selectorDataList?.segments?.let {
            flights.addAll(it)
        }

        // Parses the displayed "EEE, MMM d, yyyy" value with Locale.US so English day and month
        // names parse whatever the device locale is, producing "yyyy-MM-dd".
        val flightDate = DateFormatter.reformatDateWithLocale(
            segment.departureDate,
            "EEE, MMM d, yyyy",
            "yyyy-MM-dd",
            Locale.US
        )

        val bundle = Bundle().apply {
            // The airline code is fixed for every segment rather than read from the segment.
            putString("com.cynorix.mobile.android.airlineCode", "VS")
            putString("com.cynorix.mobile.android.flightNumber", segment.flightNumber)
            putString("com.cynorix.mobile.android.flightDate", flightDate)
            putString("origin", segment.segmentOrigin)
            putString("destination", segment.segmentDestination)
            putBoolean("fromScheduleOrWatching", true)
            putBoolean("cogFlight", true)
            putBoolean("throughFlight", segment.isThroughFlight)
            putParcelableArrayList("flights", flights)
        }

        // The legacy flight status screen expects the date as MM/dd/yyyy instead of yyyy-MM-dd.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_flight_status")) {
            appStateViewModel.navController.navigateWithBundle(
                AppDestination.FlightStatusResultDestination.route(),
                bundle
            )
        } else {
            // Overwrites the flightDate entry under the same key, so the legacy route receives
            // only the MM/dd/yyyy form.
            bundle.putString(
                "com.cynorix.mobile.android.flightDate",
                DateFormatter.reformatDate(
                    segment.departureDate,
                    "EEE, MMM d, yyyy",
                    "MM/dd/yyyy"
                )
            )
            appStateViewModel.navController.navigateWithBundle(
                AppDestination.LegacyFlightStatusResultDestination.route(),
                bundle
            )
        }
    }

    private fun loader(isShowing: Boolean) {
        if (isShowing)
            // Shows the loading text as a dialog; hiding it is a static dismiss on the helper, not
            // tied to this fragment's instance.
            LoadingDialog.show(context, getString(R.string.loading), false)
        else
            LoadingDialog.dismiss()
    }

    private fun refresh() {
        // The view model is asked to search only when connected; offline, an info dialog is shown
        // instead and nothing is requested.
        if (DeltaApplication.isConnectedToInternet()) {
            flightSchedulesViewModel.search()
        } else {
            DialogHelper.showInfoDialog(activity)
        }
    }

    private fun showError(message: String) {
        // Records the screen and the error under "flight_schedules" before the dialog appears.
        // Confirming the dialog pops this screen off the back stack, so every error ends by
        // leaving the screen.
        AnalyticsTracker.trackScreen("Flight Status-City Pair")
        AnalyticsFacade(context).trackErrorMessage(
            "flight_schedules",
            message
        )
        DialogHelper.showCancelableDialog(
            context,
            message,
            getString(StringIds.error_title),
            R.string.ok,
            false,
        ) {
            appStateViewModel.navController.popBackStack()
        }
    }

    private fun updateTopBar() {
        // Holds only the refresh action.
        val actions = mutableListOf<TopAppBarAction>()
        val context = requireContext()

        actions.add(
            TopBarActionUtils.getTopBarRefreshAction(
                context
            ) { refresh() }
        )
        // Sets the title and a back handler that pops this screen from the navigation stack.
        updateTopAppBarState(
            R.string.flight_schedules_title,
            {
                appStateViewModel.navController.popBackStack()
            },
            actions
        )
    }
}
