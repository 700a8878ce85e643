/*
 * Builds an upcoming-trip card in Compose, plus previews that render it with fixed sample data.
 * UpcomingTripCardView takes a server URL and an UpcomingTripCardItem. It gets an optional fill
 * color from the item's iropType and shows a status bar above the countdown header only when that
 * color is non-null. It hands the body to myTripsCardBodyView and reports taps with the item's
 * recordLocator. The previews build their view models inline, using createTimestamps for the
 * departure list. Some of them first point DateFormatter at the current context.
 */
package com.cynorix.mobile.android.itineraries.mytrips.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.ContextHelper
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.CityCardView
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.StatusBarView
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.TripCountdownViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.TripHeaderOverlayView
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables.iropStatusFillColor
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.IROPBannerModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardItem
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig

@Preview
@Composable
private fun MyTripsUpcomingTripPreview() {
    // Sets DateFormatter's format provider from the preview context before any card is composed.
    // The call sits in the composable body, so it runs again on every recomposition of this
    // preview.
    DateFormatter.setFormatProvider(ContextHelper.getInstance(LocalContext.current))

    PageView(TopAppBarConfig()) {
        val serverUrl = "https://content-staging.example/"
        // createTimestamps(1) gives a one-element departure list, while airportCodes holds two
        // codes for a single ATL to LHR leg.
        val mockedTrip = UpcomingTripCardDetailsViewModel(
            isVacationTrip = false,
            isBusinessTrip = false,
            itineraryType = "One Way",
            confirmationNumber = "ABC1234",
            destinationAirportCode = "LHR",
            destinationName = "London-Heathrow, United Kingdom",
            departureDateTimes = createTimestamps(1),
            airportCodes = mutableListOf("ATL", "LHR")
        )
        val mockedHeaderViewModel = TripCountdownViewModel(
            prefix = "biz",
            countdownNumber = "02",
            countdownUnit = "Days",
            suffix = "Until Check-in"
        )

        // The three cards differ only in iropType, which selects the status color through
        // iropStatusFillColor; the first and third pass the same code.
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(details = mockedTrip, header = mockedHeaderViewModel, iropType = "CXCL"))
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(details = mockedTrip, header = mockedHeaderViewModel, iropType = "CXCD"))
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(details = mockedTrip, header = mockedHeaderViewModel, iropType = "CXCL"))
    }
}

@Preview
@Composable
fun AlertedUpcomingTripViewPreview() {
    DateFormatter.setFormatProvider(ContextHelper.getInstance(LocalContext.current))
    // This preview builds its models outside PageView and leaves the vacation and business flags
    // at the constructor's defaults.
    val myTripCardHeaderViewModel = TripCountdownViewModel(
        prefix = "biz",
        countdownNumber = "02",
        countdownUnit = "Days",
        suffix = "Until Check-in"
    )
    val upcomingTripCardDetailsViewModel = UpcomingTripCardDetailsViewModel(
        itineraryType = "One Way",
        confirmationNumber = "ABC1234",
        destinationAirportCode = "LHR",
        destinationName = "London-Heathrow, United Kingdom",
        airportCodes = mutableListOf("ATL", "LHR"),
        departureDateTimes = createTimestamps(1)
    )

    // PageView is called here with only its content lambda, unlike the other previews, which pass
    // a TopAppBarConfig.
    PageView {
        val serverUrl = "https://content-staging.example/"
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(details = upcomingTripCardDetailsViewModel, header = myTripCardHeaderViewModel, iropType = "CXCL"))
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(details = upcomingTripCardDetailsViewModel, header = myTripCardHeaderViewModel, iropType = "CXCD"))
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(details = upcomingTripCardDetailsViewModel, header = myTripCardHeaderViewModel, iropType = "CXCL"))
    }
}

@Preview
@Composable
private fun MyTripsUpcomingTripStandByPreview() {
    PageView(TopAppBarConfig()) {
        val serverUrl = "https://content-staging.example/"
        val standByTrip =
            UpcomingTripCardDetailsViewModel(
                isVacationTrip = false,
                isBusinessTrip = false,
                itineraryType = "Standby",
                confirmationNumber = "ABC1235",
                destinationAirportCode = "BON",
                destinationName = "Kralendijk, Netherlands Antilles",
                departureDateTimes = createTimestamps(1),
                airportCodes = mutableListOf("ATL", "NYC", "ATL")
            )
        val mockedHeaderViewModel = TripCountdownViewModel(
            prefix = "biz",
            countdownNumber = "02",
            countdownUnit = "Days",
            suffix = "Until Check-in"
        )
        // The item is built with details as its first positional argument and no iropType, so the
        // item's own default decides whether a status bar appears.
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(standByTrip, header = mockedHeaderViewModel))
    }
}

@Preview
@Composable
private fun MyTripsUpcomingTripBusinessPreview() {
    PageView(TopAppBarConfig()) {
        val serverUrl = "https://content-staging.example/"
        val businessTrip =
            UpcomingTripCardDetailsViewModel(
                isVacationTrip = false,
                isBusinessTrip = true,
                itineraryType = "Round Trip",
                confirmationNumber = "ABC1235",
                destinationAirportCode = "NYC",
                destinationName = "New York City",
                departureDateTimes = createTimestamps(1),
                airportCodes = mutableListOf("ATL", "NYC", "ATL")
            )
        val mockedHeaderViewModel = TripCountdownViewModel(
            prefix = "biz",
            countdownNumber = "02",
            countdownUnit = "Days",
            suffix = "Until Check-in"
        )
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(businessTrip, header = mockedHeaderViewModel))
    }
}

@Preview
@Composable
private fun MyTripsUpcomingTripCountdownGonePreview() {
    PageView(TopAppBarConfig()) {
        val serverUrl = "https://content-staging.example/"
        val modifiedTrip =
            UpcomingTripCardDetailsViewModel(
                isVacationTrip = false,
                isBusinessTrip = false,
                itineraryType = "Standby",
                confirmationNumber = "ABC1236",
                destinationAirportCode = "BON",
                destinationName = "Kralendijk, Netherlands Antilles",
                departureDateTimes = createTimestamps(1),
                airportCodes = mutableListOf("ATL", "NYC", "ATL")
            )
        // Every countdown field is null, so TripHeaderOverlayView receives a header with no
        // prefix, number, unit or suffix.
        val countdownGone = TripCountdownViewModel(
            prefix = null,
            countdownNumber = null,
            countdownUnit = null,
            suffix = null
        )
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(modifiedTrip, header = countdownGone))
    }
}

@Preview
@Composable
private fun MyTripsUpcomingTripAllBadgesPreview() {
    PageView(TopAppBarConfig()) {
        val serverUrl = "https://content-staging.example/"
        // Both trip-type flags are true, so one card carries the vacation and business settings
        // together.
        val allBadgeTrip =
            UpcomingTripCardDetailsViewModel(
                isVacationTrip = true,
                isBusinessTrip = true,
                itineraryType = "Standby",
                confirmationNumber = "ABC1237",
                destinationAirportCode = "BON",
                destinationName = "Kralendijk, Netherlands Antilles",
                departureDateTimes = createTimestamps(1),
                airportCodes = mutableListOf("ATL", "NYC", "ATL")
            )
        val mockedHeaderViewModel = TripCountdownViewModel(
            prefix = "biz",
            countdownNumber = "02",
            countdownUnit = "Days",
            suffix = "Until Check-in"
        )
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(allBadgeTrip, header = mockedHeaderViewModel))
    }
}

@Preview
@Composable
private fun MyTripsUpcomingTripMissingDataPreview() {
    PageView(TopAppBarConfig()) {
        val serverUrl = "https://content-staging.example/"
        // Destination code and name are null here. The photo ID comes from
        // tripCardDisplayDestinationAirportCode, and UpcomingTripCardView replaces a null value
        // with "--".
        val missingDataTrip =
            UpcomingTripCardDetailsViewModel(
                isVacationTrip = false,
                isBusinessTrip = false,
                itineraryType = "Standby",
                confirmationNumber = "ABC1238",
                destinationAirportCode = null,
                destinationName = null,
                departureDateTimes = createTimestamps(1),
                airportCodes = mutableListOf("ATL", "NYC", "ATL")
            )
        val mockedHeaderViewModel = TripCountdownViewModel(
            prefix = "biz",
            countdownNumber = "02",
            countdownUnit = "Days",
            suffix = "Until Check-in"
        )
        UpcomingTripCardView(serverUrl, UpcomingTripCardItem(missingDataTrip, header = mockedHeaderViewModel))
    }
}

/**
 * Draws one trip card as a CityCardView. The header is an optional status bar stacked over the
 * countdown overlay, and the body comes from myTripsCardBodyView. onClickTripsListItem defaults to
 * a no-op, so a caller that omits it gets a card that takes taps but does nothing.
 */
@Composable
fun UpcomingTripCardView(
    serverUrl: String,
    cardData: UpcomingTripCardItem,
    onClickTripsListItem: (String) -> Unit = {}
) {
    // The context is read here, during composition, because the semantics and clickable lambdas
    // below are not composable and cannot read LocalContext themselves.
    val context = LocalContext.current
    // The color may be null. It is used twice: it gates the status bar in the header and is passed
    // as backdropColor, so both depend on the same iropType lookup.
    val color = iropStatusFillColor(cardData.iropType)
    // A null display code becomes "--", so that string is then passed as primaryPhotoID alongside
    // serverUrl.
    val airportCode = cardData.details.tripCardDisplayDestinationAirportCode ?: "--"

    CityCardView(
        Modifier
            .semantics {
                // The content description is resolved from the captured context each time the
                // semantics block runs, so it follows the current locale's string resources.
                contentDescription =
                    context.getString(StringResources.card_content_description)
            }
            .clickable {
                // The callback gets recordLocator, not the confirmationNumber shown in the details
                // model.
                onClickTripsListItem(cardData.recordLocator)
            },
        header = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The message comes from IROPBannerModel.formatLastUpdateTime and is built only
                // when a fill color exists; with a null color, neither the message nor the
                // StatusBarView is created.
                color?.let { fillColor ->
                    val message = IROPBannerModel.formatLastUpdateTime(cardData.iropType)

                    StatusBarView(fillColor, message)
                }

                // The countdown overlay is drawn after the optional status bar, so in the
                // Top-arranged column it always sits beneath that bar.
                TripHeaderOverlayView(cardData.header)
            }
        },
        serverUrl = serverUrl,
        primaryPhotoID = airportCode,
        backdropColor = color
    ) {
        // All of cardData goes to the body builder, so the body can read fields the header does
        // not use.
        myTripsCardBodyView(cardData)
    }
}

/**
 * Returns count copies of one fixed offset timestamp string for the previews. A count of 0 gives
 * an empty list, and a negative count makes the ArrayList constructor throw
 * IllegalArgumentException before repeat runs.
 */
internal fun createTimestamps(count: Int): List<String> {
    // The ArrayList is created with capacity equal to count, so the loop that follows adds
    // elements without resizing.
    return ArrayList<String>(count).apply {
        repeat(count) {
            // Every element is the same literal, so createTimestamps(3) yields three identical
            // entries rather than a sequence.
            add("2022-07-14T15:55:00+01:00")
        }
    }
}
