/*
 * Shows a Compose screen where the user picks which flights of a retrieved order to change, then
 * hands that choice to the shared booking router to search for new flights. onCreateView builds
 * the view model from the shared order response, sets the title, tracks the page view and hosts
 * SelectFlightsToChangeView. The view model calls back into the fragment for two actions: opening
 * PredictiveCitySearch, whose result is routed to the flight card with the matching trip id, and
 * finding new flights, which fills the router and starts its search. One lazily built omniture
 * object is shared by the fragment and the view model.
 */
package com.cynorix.mobile.android.booking.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.PredictiveCitySearch
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.booking.flightchange.composables.SelectFlightsToChangeView
import com.cynorix.mobile.android.booking.flightchange.viewmodel.SelectFlightToChangeCardViewModel
import com.cynorix.mobile.android.booking.flightchange.viewmodel.SelectFlightsToChangeViewModel
import com.cynorix.mobile.android.booking.flightchange.viewmodel.SelectFlightsToChangeViewModelFactory
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.booking.tracking.SelectFlightsToChangeOmniture
import com.cynorix.mobile.android.booking.viewmodel.ShopBookActivitySharedViewModel
import resources.StringIds

class SelectFlightsToChangeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the order response and router are the same instances the host
     * activity and other fragments use.
     */
    private val sharedViewModel: ShopBookActivitySharedViewModel by activityViewModels()
    private lateinit var selectFlightsToChangeViewModel: SelectFlightsToChangeViewModel
    /**
     * Lazy because it needs the context and the shared view model; it is first built inside
     * setUpViewModel, during onCreateView.
     */
    private val omniture by lazy {
        SelectFlightsToChangeOmniture(
            TrackingContext(context),
            sharedViewModel.bookingNavigationRouter.channelName
        )
    }

    // Receives the airport picked in PredictiveCitySearch and puts it into the matching flight card
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_FIRST_USER) {
                // Null when the result carries no data, and -1 when the extra is absent; neither
                // matches a card below unless a card has trip id -1.
                val tripId = result.data?.getIntExtra("tripId", -1)
                val airport = result.data?.getStringExtra("com.cynorix.mobile.android.airportCode") ?: ""
                val textFieldId = result.data?.getIntExtra("TEXT_FIELD_ID_EXTRA", -1) ?: -1
                // A missing or empty code ends here, leaving every card unchanged.
                if (airport.isEmpty()) return@registerForActivityResult

                // Original cards are listed before added ones, so if both held the same trip id,
                // firstOrNull picks the original card.
                val tripModelList = ArrayList<SelectFlightToChangeCardViewModel>()
                tripModelList.addAll(selectFlightsToChangeViewModel.originalFlightCards)
                tripModelList.addAll(selectFlightsToChangeViewModel.addedFlightCards)

                // For example, a result with tripId 2 selects the first card whose tripId value
                // converts to the Int 2.
                val tripModel = tripModelList.firstOrNull {
                    tripId != null && it.tripId.value.toInt() == tripId
                }

                tripModel?.updateAirportField(textFieldId, airport)
            }
        }

    private fun openExternalAirportPicker(textFieldId: Int, tripId: Int) {
        val intent = Intent(
            context,
            PredictiveCitySearch::class.java
        )
        // These keys are the ones the launcher callback reads back to find the card and the field
        // to update.
        intent.putExtra("tripId", tripId)
        intent.putExtra("TEXT_FIELD_ID_EXTRA", textFieldId)
        activityResultLauncher.launch(intent)
    }

    /**
     * Kept in a field so the same function object goes to the factory and to the reassignment in
     * setUpViewModel.
     */
    private val onOpenExternalAirportPicker: (Int, Int) -> Unit = { textFieldId, tripId ->
        openExternalAirportPicker(textFieldId, tripId)
    }

    /**
     * Does nothing unless the host is a ShopBookActivity. Two selected flights are tracked as a
     * string such as "JFK - LAX,LAX - JFK".
     */
    private fun onFindNewFlightsClicked() {
        (activity as? ShopBookActivity)?.let { activity ->
            omniture.trackFindNewFlightsClick(selectFlightsToChangeViewModel.selectedFlightsToChange().joinToString(",") { "${it.origin} - ${it.destination}" })
            sharedViewModel.bookingNavigationRouter.let { bookingNavigationRouter ->
                val fragmentName = SelectFlightsToChangeFragment::class.java.simpleName
                // Set to "SelectFlightsToChangeFragment", the class's simple name.
                bookingNavigationRouter.parentScreen = fragmentName
                bookingNavigationRouter.flightsToChange = selectFlightsToChangeViewModel.selectedFlightsToChange()
                // Captures the activity found above, so search results are shown by replacing
                // content in that activity.
                bookingNavigationRouter.launchSearchResults = { searchResultsResponse ->
                    activity.replaceWithSearchResults(searchResultsResponse)
                }
                // On a search error the dialog uses the default error title and message; its
                // action sends the host to error navigation for the router's booking flow.
                bookingNavigationRouter.searchResults.showAlertDialog = { detailMessage ->
                    BookingNavigationRouter.showAlertDialog(
                        activity,
                        detailMessage,
                        activity.getString(StringIds.default_error_title),
                        activity.getString(StringIds.currently_unable_to_process),
                        {
                            ((requireActivity() as? ShopBookActivity))?.handleErrorNavigation(bookingNavigationRouter.bookingFlow)
                        },
                        omniture.tracker,
                        sharedViewModel.bookingNavigationRouter.channelName,
                        "Reissue Select Flights to Change"
                    )
                }
                // The booking type text is null if any link in the order properties chain is null.
                bookingNavigationRouter.searchResults.launch(
                    activity,
                    sharedViewModel.flightChangeOrderRetrieveResponse.orderProperties?.flightOrderProperties?.orderBookingTypeText,
                    sharedViewModel.flightChangeOrderRetrieveResponse.graphqlRetrieveResponse
                )
            }
        }
    }

    private fun setUpViewModel() {
        // With this fragment as owner, an existing instance is returned after a configuration
        // change and the factory's arguments are not used.
        selectFlightsToChangeViewModel = ViewModelProvider(
            this,
            SelectFlightsToChangeViewModelFactory(
                sharedViewModel.flightChangeOrderRetrieveResponse,
                onOpenExternalAirportPicker,
                { onFindNewFlightsClicked() },
                omniture
            )
        )[SelectFlightsToChangeViewModel::class.java]
        // A view model kept across a configuration change still holds the previous fragment's
        // callbacks and tracker, so they are replaced with this fragment's.
        selectFlightsToChangeViewModel.openExternalAirportPicker = onOpenExternalAirportPicker
        selectFlightsToChangeViewModel.onFindNewFlightsClicked = { onFindNewFlightsClicked() }
        selectFlightsToChangeViewModel.omniture = omniture
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model must exist before anything below reads it, and before the picker result
        // callback can run, since that callback reads the lateinit field. Scoping it to this
        // fragment keeps it across configuration changes, so the factory arguments count only on
        // first creation; setUpViewModel then hands it this fragment's callbacks and tracker.
        setUpViewModel()
        (activity as? ShopBookActivity)?.let { activity ->
            activity.supportActionBar?.let {
                // Set only when the host is a ShopBookActivity with an action bar.
                it.title = selectFlightsToChangeViewModel.flightsToChangeContent.pageHeading
            }
        }
        // The same page name is passed to the error dialog in onFindNewFlightsClicked.
        sharedViewModel.bookingNavigationRouter.pageName = "Reissue Select Flights to Change"
        // Original destinations join each trip's airports, for example "JFK - LAX,LAX - JFK"; null
        // trips give an empty string.
        omniture.trackSelectFlightsToChange(
            ticketType = "Ticket Type Not Available",
            originalDestinations = sharedViewModel.flightChangeOrderRetrieveResponse.trips?.joinToString(
                ","
            ) { "${it.originAirportCode} - ${it.destinationAirportCode}" } ?: ""
        )

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view is detached from its window
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                SelectFlightsToChangeView(
                    viewModel = selectFlightsToChangeViewModel
                )
            }
        }
    }
}
