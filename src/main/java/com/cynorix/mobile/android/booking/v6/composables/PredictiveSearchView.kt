/*
 * Renders an airport search screen from a view model's state flow. PredictiveSearchView collects
 * that state and splits the page into a header and a body. The header holds the search field, an
 * optional section title, an optional location-permission prompt, and either the search results or
 * the nearby airports. The body holds the recent-searches list. Each keystroke goes back to the
 * view model as a SearchQueryChanged event, and every state it emits recomposes both parts. A tap
 * on any airport row is passed to the optional onAirportSelected callback.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchEvent
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchState
import com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private const val DIGIT_TWO = 2
/**
 * Starting offset on both axes when CustomPrimaryDivider places its children.
 */
private const val DIGIT_ZERO = 0

@Composable
private fun AirportList(
    airports: List<AirportsItem>,
    onAirportSelected: (AirportsItem) -> Unit,
    isRecentSearchList: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // key(airport.code) ties each row's composition to its airport code, so rows keep their
        // identity when the list changes. Only the row whose index equals lastIndex gets
        // isLastItem true.
        airports.forEachIndexed { index, airport ->
            key(airport.code) {
                AirportListItem(
                    airport, onAirportSelected, isRecentSearchList,
                    isLastItem = index == airports.lastIndex
                )
            }
        }
    }
}

@Composable
private fun AirportListItem(
    airport: AirportsItem,
    onAirportSelected: (AirportsItem) -> Unit,
    isRecentSearchList: Boolean,
    isLastItem: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onAirportSelected(airport)
            }
            .padding(vertical = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to city and code when fullName is empty. For example, cityName "Oslo"
            // with code "OSL" shows "Oslo (OSL)".
            val airportName = airport.fullName.ifEmpty { "${airport.cityName} (${airport.code})" }
            Text(
                text = airportName,
                color = if (isRecentSearchList) AirlineDimens.colors.recentSearchTextColor()
                else AirlineDimens.colors.airportItemTextColor(),
                style = AirlineDimens.fonts.listItemStyle(),
                modifier = Modifier.weight(1f)
            )
        }
    }
    // Recent-search lists skip the divider after their last row, while other lists draw one after
    // every row. Three recent items give two dividers; three search results give three.
    if (!isRecentSearchList || !isLastItem) {
        if (isRecentSearchList) PrimaryDivider() else CustomPrimaryDivider()
    }
}

/**
 * Full-width divider placed through its own layout.
 */
@Composable
private fun CustomPrimaryDivider() {
    // Measures the PrimaryDivider with the parent's constraints and stacks the pieces downward
    // from y = 0. It reports maxWidth as the width and the summed child heights as the height, so
    // one 1 px divider yields a layout of maxWidth by 1.
    Layout(
        content = { PrimaryDivider() },
        modifier = Modifier.fillMaxWidth()
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val height = placeables.sumOf { it.height }
        layout(constraints.maxWidth, height) {
            var y = DIGIT_ZERO
            placeables.forEach {
                it.placeRelative(DIGIT_ZERO, y)
                y += it.height
            }
        }
    }
}

@Composable
private fun LocationPermissionRequest(onLocationPermissionRequested: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The rationale is built by inserting the subject string into the rationale format. It is
        // only handed to the callback on tap; the text on screen is the separate request message.
        val permissionRationaleMessage = stringResource(
            R.string.location_permission_rationale,
            stringResource(id = R.string.location_permission_rationale_subject)
        )
        val message = stringResource(R.string.location_permission_request_message)

        attributedText(
            message,
            onClick = { onLocationPermissionRequested(permissionRationaleMessage) },
            style = AirlineDimens.fonts.attributedTextStyle()
        )
    }
}

@Composable
private fun PredictiveSearchContainer(
    state: PredictiveSearchState,
    searchHeaderTitle: String,
    onPredictiveSearchEvent: (PredictiveSearchEvent) -> Unit,
    onAirportSelected: ((AirportsItem) -> Unit)?,
    onLocationPermissionRequested: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(bottom = AirlineDimens.noMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is controlled. Its value comes from state.searchQuery, so typed text appears
        // only once the view model publishes a state containing it.
        primaryTextField(
            TextFieldViewModel(
                leadingIcon = IconItem(
                    imageVector = Icons.Filled.Search,
                    contentDescription = stringResource(id = R.string.search_icon_content_description)
                ),
                imeAction = ImeAction.Done,
                value = state.searchQuery,
                hint = stringResource(id = R.string.search_field_placeholder),
                onValueChange = {
                    onPredictiveSearchEvent(PredictiveSearchEvent.SearchQueryChanged(it))
                }
            )
        )
        // getSearchHeaderTitle returns "" when no title applies, which hides this header text.
        if (searchHeaderTitle.isNotEmpty()) {
            Text(
                text = searchHeaderTitle,
                color = AirlineDimens.colors.headerTextColor(),
                style = AirlineDimens.fonts.headerTextStyle(),
                modifier = Modifier.padding(vertical = AirlineDimens.mediumPadding)
            )
        }
        PrimaryDivider()
        // The prompt shows only when the state asks for it and permission is still missing.
        if (state.showLocationPermissionRequest && !state.hasLocationPermission) {
            LocationPermissionRequest(onLocationPermissionRequested)
        }
        // Search mode shows searchResults. Otherwise nearbyAirports is shown whether or not
        // location permission is granted; only the title depends on permission.
        val airports = if (state.isSearchMode) {
            state.searchResults
        } else {
            state.nearbyAirports
        }

        // Passing false gives custom dividers after every row. Wrapping the callback with ?.invoke
        // turns taps into no-ops when no onAirportSelected was supplied.
        AirportList(
            airports,
            onAirportSelected = { onAirportSelected?.invoke(it) },
            false
        )
    }
}

@Composable
private fun PredictiveSearchResults(
    state: PredictiveSearchState,
    onAirportSelected: ((AirportsItem) -> Unit)?
) {
    // The whole section, title included, is omitted when there are no recent searches.
    if (shouldShowRecentSearches(state)) {
        Column {
            Text(
                text = stringResource(id = R.string.recent_searches_title),
                color = AirlineDimens.colors.headerTextColor(),
                style = AirlineDimens.fonts.headerTextStyle(),
                modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding)
            )
            PrimaryDivider()
            AirportList(
                state.recentSearches,
                onAirportSelected = { onAirportSelected?.invoke(it) },
                true
            )
        }
    }
}

@Composable
fun PredictiveSearchView(
    onAirportSelected: ((AirportsItem) -> Unit)? = null,
    onLocationPermissionRequested: (String) -> Unit,
    predictiveSearchViewModel: PredictiveSearchViewModel
) {
    // collectAsState subscribes to the view model's flow, and each emission triggers recomposition
    // with the new state.
    val state by predictiveSearchViewModel.predictiveSearchState.collectAsState()

    val backgroundColor = AirlineDimens.colors.pageBackgroundColor()
    PageView(
        headerContent = {
            Column(
                modifier = Modifier
                    .padding(
                        start = AirlineDimens.mediumPadding,
                        top = AirlineDimens.mediumPadding,
                        end = AirlineDimens.mediumPadding
                    )
            ) {
                val searchHeaderTitle = getSearchHeaderTitle(state = state)
                // Events from the text field are forwarded unchanged to the view model's
                // onPredictiveSearchEvent.
                PredictiveSearchContainer(
                    state,
                    searchHeaderTitle,
                    { event -> predictiveSearchViewModel.onPredictiveSearchEvent(event) },
                    onAirportSelected,
                    onLocationPermissionRequested
                )
            }
        },
        surfaceColor = backgroundColor,
        content = {
            PredictiveSearchResults(state, onAirportSelected)
        }
    )
}

@Composable
private fun getSearchHeaderTitle(state: PredictiveSearchState): String {
    // In search mode, zero results give the no-results title and any results give the results
    // title. Outside search mode, the nearby title needs both permission and at least one nearby
    // airport. Otherwise "" is returned, for example with permission denied.
    return if (state.isSearchMode) {
        if (state.searchResults.isNotEmpty()) {
            stringResource(id = R.string.search_results_title)
        } else {
            stringResource(id = R.string.no_search_results_title)
        }
    } else if (!state.isSearchMode && state.hasLocationPermission && state.nearbyAirports.isNotEmpty()) {
        stringResource(id = R.string.nearby_airports_title)
    } else {
        ""
    }
}

/**
 * Depends only on the recent list being non-empty, not on search mode, so recent searches stay
 * visible while a query is active.
 */
private fun shouldShowRecentSearches(predictiveSearchViewState: PredictiveSearchState): Boolean {
    return predictiveSearchViewState.recentSearches.isNotEmpty()
}
