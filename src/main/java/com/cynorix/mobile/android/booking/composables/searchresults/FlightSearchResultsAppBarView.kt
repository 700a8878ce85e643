/*
 * Draws the flight search results app bar as a full-width column and reports its measured height
 * back to the caller. The SearchResultsAppBarType variant passed in decides the content. Complete
 * shows a divider and a header row with optional slice progress, the departure date, two trip-type
 * icons and the passenger count, then a business header if the model asks for one. BusinessOnly
 * shows only the business header. The two preview composables wrap sample input in AirlineTheme,
 * and getAppBarData builds the sample model that the Complete preview uses.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.BusinessHeaderView
import com.cynorix.mobile.android.booking.model.custom.FlightSearchAppBarModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

@Composable
fun FlightSearchResultsAppBar(flightAppViewType: SearchResultsAppBarType, searchResultsAppBarHeight: MutableState<Float>) {
    // The label is resolved once, outside the branches, and is used only as the prefix of the
    // passenger count's spoken description.
    val passengerCountDesc = stringResource(id = R.string.passenger_details_dest)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // Runs after each layout pass and stores the column's height in pixels as a Float,
                // so a 168 px bar writes 168f. The caller owns this state, and any composable that
                // reads it recomposes when the bar's height changes, for example when the business
                // header appears or disappears.
                searchResultsAppBarHeight.value = it.size.height.toFloat()
            },
        horizontalAlignment = Alignment.Start
    ) {
        // Each variant carries its own copy of the policy-click callback, so both branches pass
        // that callback straight to BusinessHeaderView.
        when (flightAppViewType) {
            is SearchResultsAppBarType.Complete -> {
                PrimaryDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AirlineDimens.colors.headerBackground)
                        .padding(
                            horizontal = AirlineDimens.largeSpacing,
                            vertical = AirlineDimens.smallMargin
                        ),
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty progress string skips the whole progress view, including its icon.
                    // A value such as "1 of 2" shows the text followed by a round-trip icon.
                    if (flightAppViewType.appBarDataModel.currentSliceProgress.isNotEmpty()) {
                        ShowCurrentSliceProgressView(flightAppViewType.appBarDataModel.currentSliceProgress)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                        verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = flightAppViewType.appBarDataModel.departureDate,
                            color = AirlineDimens.colors.primaryText,
                            style = AirlineDimens.fonts.body
                        )
                        // Both trip-type icons get an empty description and cleared semantics, so
                        // screen readers skip them and announce only the date and passenger texts
                        // around them.
                        PrimaryIcon(
                            IconItem(drawableRes = R.drawable.v2_svg_travel_type_roundtrip, contentDescription = ""),
                            Modifier.clearAndSetSemantics {},
                            tint = AirlineDimens.colors.iconTint
                        )
                        PrimaryIcon(
                            IconItem(drawableRes = R.drawable.v2_svg_travel_type_oneway, contentDescription = ""),
                            Modifier.clearAndSetSemantics {},
                            tint = AirlineDimens.colors.iconTint
                        )
                        Text(
                            text = flightAppViewType.appBarDataModel.passengerCount,
                            modifier = Modifier.semantics {
                                // The spoken text joins the resource label and the raw count with
                                // a space, so a count of "7" is read as the label followed by 7
                                // instead of the bare number.
                                contentDescription =
                                    "$passengerCountDesc ${flightAppViewType.appBarDataModel.passengerCount}"
                            },
                            color = AirlineDimens.colors.primaryText,
                            style = AirlineDimens.fonts.body
                        )
                    }
                }
                // In the Complete variant the business header sits below the header row and shows
                // only when the flag is true. The BusinessOnly branch shows it without the divider
                // or the header row.
                if (flightAppViewType.appBarDataModel.showBusinessHeader) {
                    BusinessHeaderView(
                        flightAppViewType.appBarDataModel.corporateName,
                        flightAppViewType.viewPolicyButtonClick
                    )
                }
            }

            is SearchResultsAppBarType.BusinessOnly -> {
                BusinessHeaderView(
                    flightAppViewType.corporateName,
                    flightAppViewType.viewPolicyButtonClick
                )
            }
        }
    }
}

@Composable
private fun ShowCurrentSliceProgressView(currentSliceProgress: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = currentSliceProgress,
            color = AirlineDimens.colors.primaryText,
            style = AirlineDimens.fonts.body
        )
        PrimaryIcon(
            IconItem(drawableRes = R.drawable.v2_svg_travel_type_roundtrip, contentDescription = ""),
            tint = AirlineDimens.colors.iconTint
        )
    }
}

@Composable
fun DefaultPreview() {
    // remember keeps the same height state across recompositions of the preview. It holds 0f until
    // the first layout writes the measured height.
    val searchResultsAppBarHeight = remember { mutableStateOf(0f) }
    AirlineTheme {
        // The trailing empty lambda is the policy-click callback, so tapping the policy button in
        // the preview does nothing.
        FlightSearchResultsAppBar(
            SearchResultsAppBarType.Complete(getAppBarData()) {
            },
            searchResultsAppBarHeight
        )
    }
}

@Composable
fun BusinessOnlyPreview() {
    val searchResultsAppBarHeight = remember { mutableStateOf(0f) }

    AirlineTheme {
        FlightSearchResultsAppBar(
            SearchResultsAppBarType.BusinessOnly("Example Corp") {
            },
            searchResultsAppBarHeight
        )
    }
}

private fun getAppBarData(): FlightSearchAppBarModel {
    // showBusinessHeader is true and currentSliceProgress is non-empty, so the Complete preview
    // shows every optional part of the bar at once.
    return FlightSearchAppBarModel(
        departureDate = "Thu, Sep 8",
        passengerCount = "7",
        currentSliceProgress = "1 of 2",
        showBusinessHeader = true,
        corporateName = "Example Corp"
    )
}
