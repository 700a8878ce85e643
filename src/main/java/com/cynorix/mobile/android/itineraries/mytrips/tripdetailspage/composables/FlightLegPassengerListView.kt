/*
 * Shows a flight leg's passengers in a collapsible section whose title is a pluralized total
 * passenger count. Each visible passenger gets a row with a seat badge, the full name and a link.
 * A "more passengers" row is added when the view model reports hidden ones. The expanded flag
 * lives in remembered state that is handed to ExpandableView and watched by ExpandEffect, which
 * records a tracking event whenever the section becomes expanded. Data flows from
 * FlightLegPassengerListViewModel to PassengerListView and then, one PassengerSeatViewModel at a
 * time, to PassengerListItemView; the previews build the same chain from sample view models.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import android.content.res.Configuration
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ff.ColorParser
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightLegPassengerListViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.PassengerSeatViewModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.icons.IconView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import mytrips.tracking.MyTripsTracker

/**
 * Keying LaunchedEffect on isExpanded restarts it on every change of the flag, so the drawer event
 * is sent once per switch to expanded (including first composition when it starts expanded), while
 * collapsing restarts the effect without sending anything.
 */
@Composable
private fun ExpandEffect(isExpanded: Boolean) {
    val context = LocalContext.current
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            MyTripsTracker(context.applicationContext).trackExpandDrawer(
                "my_trips:trip details",
                "show passengers"
            )
        }
    }
}

/**
 * Reusable Composable function to display a list of passengers in a flight leg,
 * including an expandable section and an optional "view all" link for additional passengers.
 *
 * @param viewModel The ViewModel containing the data and logic for the passenger list.
 * @param isExpanded Whether the section starts expanded.
 */
@ExperimentalAnimationApi
@Composable
fun FlightLegPassengerListView(
    viewModel: FlightLegPassengerListViewModel,
    isExpanded: Boolean = false
) {
    // Because remember has no key, isExpanded only seeds the initial value, and later changes to
    // the parameter are ignored; the same state object is shared with ExpandableView and read by
    // ExpandEffect.
    val expanded = remember { mutableStateOf(isExpanded) }
    ExpandEffect(expanded.value)
    // The title uses the total passengerCount, not the visible count: the count both picks the
    // plural form and fills the format argument, so 1 gives the singular text and 3 gives the
    // plural text with 3.
    val title = LocalContext.current.resources.getQuantityString(
        R.plurals.passenger_count,
        viewModel.passengerCount,
        viewModel.passengerCount
    )

    ExpandableView(
        title,
        true,
        expanded,
    ) {
        Column (
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
        ) {
            // Render the list of visible passengers
            PassengerListView(viewModel = viewModel)

            // Render the "more passengers" link if there are hidden passengers
            if (viewModel.hiddenPassengerCount > 0) {
                PrimaryDivider()
                MorePassengersView(
                    viewModel.hiddenPassengerCount,
                    viewModel.onViewAllPassengers
                )
            }
        }
    }
}

/**
 * The shared preview body renders only PassengerListView inside a PageView configured with
 * darkEnabled = true, so the expandable header and the more-passengers row do not appear in
 * previews.
 */
@ExperimentalAnimationApi
@Composable
private fun FlightLegPassengerListViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = { PassengerListView(FlightLegPassengerListViewModel(passengerDetailsList())) }
    )
}

/**
 * Both preview wrappers call the same body and differ only in the uiMode given in their
 * annotations.
 */
@ExperimentalAnimationApi
@Preview(
    name = "Passenger List Preview - Light Mode",
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun FlightLegPassengerListViewPreview_DarkMode() {
    FlightLegPassengerListViewPreview()
}

@ExperimentalAnimationApi
@Preview(
    name = "Passenger List Preview - Dark Mode",
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FlightLegPassengerListViewPreview_LightMode() {
    FlightLegPassengerListViewPreview()
}

/**
 * The count selects the plural form of the description and is also substituted into it; onViewAll
 * defaults to a no-op, so the link then does nothing.
 */
@Composable
private fun MorePassengersView(
    count: Int,
    onViewAll: () -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        val description = context.resources.getQuantityString(
            R.plurals.more_passenger,
            count,
            count
        )

        // weight(2f) lets the text take the width left after the unweighted link is measured, and
        // a single line with ellipsis keeps long text from pushing the link out of the row.
        Text(
            modifier = Modifier.weight(2f),
            text = description,
            style = AirlineDimens.fonts.body(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(modifier = Modifier)
        NavigationLink(
            stringResource(R.string.text_view_all),
            AirlineDimens.fonts.link(),
            onClick = onViewAll
        )
    }
}

/**
 * Wraps the action so the click passes this row's model to the caller's handler.
 */
@Composable
private fun NavigationLinkView(
    title: String,
    model: PassengerSeatViewModel,
    action: (PassengerSeatViewModel) -> Unit
) {
    NavigationLink(
        title,
        AirlineDimens.fonts.link(),
        onClick = { action(model) }
    )
}

@Composable
private fun PassengerListItemView(viewModel: PassengerSeatViewModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing seat shows "--" in the badge, as the second sample passenger does. Missing
        // gradient colors fall back to a single default gradient with the default content color.
        // When gradient colors are present, the on-gradient content color is used instead, so text
        // color always follows the background source.
        val seatNumber = viewModel.seatNumber ?: "--"
        val gradients = viewModel.seatGradientColors ?: listOf(AirlineDimens.colors.defaultSeatGradient())
        val seatForegroundColor =
            if (viewModel.seatGradientColors != null) {
                AirlineDimens.colors.seatContentOnGradient()
            } else {
                AirlineDimens.colors.seatContentDefault()
            }

        IconView(
            icon = seatNumber,
            iconGradients = gradients,
            iconContentColor = seatForegroundColor
        )
        Text(
            modifier = Modifier.weight(2f),
            text = viewModel.fullName,
            style = AirlineDimens.fonts.body(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier)
        NavigationLink(
            stringResource(R.string.m_view_passenger),
            AirlineDimens.fonts.link(),
            onClick = viewModel.onViewPassenger
        )
    }
}

@Composable
private fun PassengerListView(
    viewModel: FlightLegPassengerListViewModel
) {
    // cardListView composes one PassengerListItemView for each element of visiblePassengers, in
    // list order.
    cardListView(
        padding = AirlineDimens.mediumPadding,
        data = viewModel.visiblePassengers,
        content = {
            PassengerListItemView(it)
        }
    )
}

/**
 * Preview data covers four passengers, including one with a null seat to show the "--" badge and
 * one with long names to exercise the ellipsis; each trailing empty lambda supplies a no-op
 * callback.
 */
private fun passengerDetailsList(): List<PassengerSeatViewModel> = listOf(
    PassengerSeatViewModel(
        "Jane Long First Name",
        "Doe Second name truncated with ellipsis",
        "00A",
        listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF"))
    ) {},
    PassengerSeatViewModel(
        "John",
        "Smith",
        null,
        listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF"))
    ) {},
    PassengerSeatViewModel(
        "Maria",
        "Garcia",
        "00G",
        listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF"))
    ) {},
    PassengerSeatViewModel(
        "Sample",
        "Sample",
        "47F",
        listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF"))
    ) {}
)
