/*
 * Renders a trip's flight itineraries as up to three titled sections: the first upcoming itinerary
 * that has flights, the list from getNextSixItineraries, and the remaining itineraries that have
 * flights. Each itinerary becomes a card through FlightItineraryView. That function builds a
 * details model holding the expansion state and a card model whose callbacks forward to the list
 * view model. It then draws an optional IROP status bar above an expandable header and body. A
 * card starts expanded only when the index passed in equals the list view model's selectedIndex. A
 * preview renders two header variants from fixed sample models.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.Text
import com.cynorix.mobile.android.basemodule.commons.util.ContextHelper
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.StatusBarView
import com.cynorix.mobile.android.IntegerResourceIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightCardViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.YourFlightListViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripItineraryHelper
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightCardDetailsViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.trips.domain.ItineraryInfo

@ExperimentalAnimationApi
@Composable
fun YourFlightsView(yourFlightListViewModel: YourFlightListViewModel) {
    // The upcoming itinerary is kept only when its flights list is non-null and non-empty;
    // otherwise no upcoming section is drawn, and the remaining section falls back to real
    // indexes.
    val firstUpcomingItinerary = yourFlightListViewModel.getFirstUpcomingItinerary()
    val firstUpcomingItineraryWithFlight = firstUpcomingItinerary?.takeIf { !it.flights.isNullOrEmpty() }
    firstUpcomingItineraryWithFlight?.let {
        PageSectionView(stringResource(StringResources.upcomingFlightTitle)) {
            // Index 0 is passed as the card's position, so this card starts expanded only when
            // selectedIndex is 0.
            FlightItineraryView(yourFlightListViewModel, it, 0)
        }
    }

    // These itineraries are not filtered for flights; the section appears whenever the returned
    // list is non-null, even when it is empty.
    yourFlightListViewModel.getNextSixItineraries()?.let { nextItineraries ->
        PageSectionView(stringResource(StringResources.nextItinerariesTitle)) {
            nextItineraries.forEach {
                // The index is looked up in domainItineraries, so an itinerary absent from that
                // list gets -1, and with equal duplicates the first match wins.
                FlightItineraryView(
                    yourFlightListViewModel,
                    it,
                    yourFlightListViewModel.domainItineraries.indexOf(it)
                )
            }
        }
    }
    yourFlightListViewModel.getRemainingItineraries()?.let { remainingItineraries ->
        val context = LocalContext.current
        // Itineraries whose flights list is null or empty are dropped before counting and
        // rendering.
        val itinerariesWithFlights = remainingItineraries.filter { !it.flights.isNullOrEmpty() }
        val itineraryCount = itinerariesWithFlights.size
        // The plural count uses only the remaining itineraries with flights, the same list whose
        // cards are shown below.
        val remainingItinerariesTitle = context.resources.getQuantityString(
            IntegerResourceIds.remainingItinerariesTitle,
            itineraryCount,
            itineraryCount
        )

        // When no remaining itinerary has flights, the section is skipped, although its plural
        // title has already been resolved.
        if (itinerariesWithFlights.isNotEmpty()) {
            PageSectionView(remainingItinerariesTitle) {
                itinerariesWithFlights.forEach {
                    // With an upcoming itinerary shown, none of these cards starts expanded
                    val index = firstUpcomingItineraryWithFlight?.let { -1 }
                        ?: yourFlightListViewModel.domainItineraries.indexOf(it)
                    // For example, with selectedIndex 3 and this itinerary at position 3 in
                    // domainItineraries, the card starts expanded only if no upcoming section was
                    // shown; otherwise it receives -1.
                    FlightItineraryView(yourFlightListViewModel, it, index)
                }
            }
        }
    }
}

@ExperimentalAnimationApi
@Composable
private fun FlightItineraryView(
    yourFlightListViewModel: YourFlightListViewModel,
    itinerary: ItineraryInfo,
    index: Int
) {
    // The color is non-null only for IROP itineraries, and it decides both the card background and
    // whether the status bar is drawn.
    val statusBarColor = if (itinerary.isIrop) iropStatusFillColor(itinerary.iropType) else null

    // remember has no keys, so the initial expanded value is computed once for this call site, and
    // later changes to index or selectedIndex do not reset it. The same state object is handed to
    // the details model.
    val isExpandedState = remember {
        mutableStateOf(index == yourFlightListViewModel.selectedIndex)
    }
    // The origin name comes from the list view model, the region from the destination address, and
    // the dates from the first and last primary flights; a null anywhere in those chains yields
    // null.
    val flightCardDetailsViewModel = FlightCardDetailsViewModel(
        expanded = isExpandedState,
        cityName = yourFlightListViewModel.getItineraryOriginName(itinerary),
        stateRegion = itinerary.destination?.address?.country?.region,
        departureDate = TripItineraryHelper.getPrimaryFlight(itinerary)?.getIROPDepartureDate(),
        arrivalDate = TripItineraryHelper.getLastPrimaryFlight(itinerary)?.getIropArrivalDate()
    )
    // Both models are rebuilt on every recomposition. The passenger callback turns a null legId
    // into an empty string before forwarding, and the IROP callback passes its three arguments
    // straight through.
    val flightCardViewModel = FlightCardViewModel(
        isMerch2 = yourFlightListViewModel.isMerch2Enabled(),
        confirmationNumber = yourFlightListViewModel.confirmationNumber,
        itinerary = itinerary,
        iropOriginalItinerary = yourFlightListViewModel.findOriginalItinerary(itinerary),
        passengers = yourFlightListViewModel.passengers,
        trip = yourFlightListViewModel.tripPnr,
        itineraryManager = yourFlightListViewModel.itineraryManager,
        onViewPassenger = { segmentId, legId, passengerIndex ->
            yourFlightListViewModel.onViewPassenger(segmentId, legId ?: "", passengerIndex)
        },
        events = yourFlightListViewModel.events,
        iropActionHandler = { iropAction, iropItinerary, originalItinerary ->
            yourFlightListViewModel.iropActionHandler.invoke(iropAction, iropItinerary, originalItinerary)
        }
    )

    // Without an IROP color the background falls back to Color.Unspecified.
    PrimaryCard(
        backgroundColor = statusBarColor ?: Color.Unspecified,
    ) {
        statusBarColor?.let {
            // A missing banner text becomes an empty string, so the bar is still drawn whenever a
            // color exists.
            StatusBarView(statusBarColor = it,
                bannerText = yourFlightListViewModel.getIropBannerText(itinerary.iropType) ?: "")
        }
        // FlightView is an extension on the details model, so the header reads that model while
        // the body uses the card model.
        flightCardDetailsViewModel.FlightView(flightCardViewModel = flightCardViewModel)
    }
}

@ExperimentalAnimationApi
@Composable
private fun FlightCardDetailsViewModel.FlightView(flightCardViewModel: FlightCardViewModel) {
    // Expansion is read from the details model on each composition, so it follows the remembered
    // state passed in by FlightItineraryView.
    ExpandableView(
        isExpanded = isExpanded(),
        headerContent = { YourFlightHeaderView(this@FlightView) },
        bodyContent = { FlightCardView(flightCardViewModel) })
}


@ExperimentalAnimationApi
@Composable
@Preview(name = "YourFlightsView")
private fun YourFlightHeaderView() {
    // DateFormatter is initialized from the current context before the sample models' dates are
    // displayed.
    DateFormatter.initialize(ContextHelper.from(LocalContext.current))
    // Both sample states start expanded and are never changed in the preview.
    val isExpandedState = remember {
        mutableStateOf(true)
    }
    val flightCardDetailsViewModel = FlightCardDetailsViewModel(
        expanded = isExpandedState,
        cityName = "Atlanta",
        stateRegion = "GA",
        departureDate = "2022-07-06T05:55:00+02:00",
        arrivalDate = "2022-07-06T08:55:00+02:00"
    )

    val isExpandedState1 = remember {
        mutableStateOf(true)
    }
    // A long city name exercises the header's two-line limit.
    val flightCardDetailsViewModel1 = FlightCardDetailsViewModel(
        expanded = isExpandedState1,
        cityName = "John F Kennedy Airport, New York City Region",
        stateRegion = "NY",
        departureDate = "2022-07-06T08:55:00+02:00",
        arrivalDate = "2022-07-06T05:55:00+02:00"
    )
    PageView {
        PageSectionView(title = "Single Line Destination") {
            PrimaryCard {
                YourFlightHeaderView(flightCardDetailsViewModel)
            }
        }
        PageSectionView(title = "Multi Line Destination") {
            PrimaryCard {
                YourFlightHeaderView(flightCardDetailsViewModel1)
            }
        }
    }
}

@Composable
private fun YourFlightHeaderView(viewModel: FlightCardDetailsViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
        val context = LocalContext.current
        // The location text is capped at two lines.
        Text(viewModel.getLocationText(context), maxLines = 2, style = AirlineDimens.fonts.titleStyle)
        // IntrinsicSize.Min makes the row as tall as its tallest child, which gives the vertical
        // divider inside a bounded height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing()),
            verticalAlignment = Alignment.Top
        ) {
            Text(viewModel.getDepartureDate(context), style = AirlineDimens.fonts.bodyStyle)
            // Vertical divider between the date and the time range
            PrimaryDivider(isHorizontal = false)
            // The range is built from the timeRangeFormat resource, with the departure time as the
            // first argument and the arrival time as the second.
            Text(
                text = stringResource(
                    id = StringResources.timeRangeFormat,
                    viewModel.getDepartureTime(context),
                    viewModel.getArrivalTime(context)
                ), style = AirlineDimens.fonts.bodyStyle
            )
        }
        // Medium spacing after the row, on top of the column's small gaps, separates the header
        // from the content below it.
        Spacer(Modifier.height(AirlineDimens.getMediumSpacing()))
    }
}
