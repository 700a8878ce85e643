package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

internal val CABIN_LABEL_WIDTH: Dp = 82.75.dp

internal val SORT_FILTER_WIDTH: Dp = 100.dp

internal val CABIN_LABEL_HEIGHT: Dp = 64f.dp

internal val FLIGHT_CARD_HEIGHT: Dp = 240f.dp

internal val SORT_SELECTOR_HEIGHT: Dp = 45f.dp

private val FILL_HALF: Float = 0.5f

private val FILL_ONE_THIRD: Float = 0.3f

private val WEIGHT: Float = 1f

private val SORT_FILTER_COUNT: Int = 3

private val BRAND_SELECTOR_COUNT: Int = 6

@Composable
public fun FlightSearchResultsLoaderView() {
    // The content is a shared singleton lambda, so AirlineTheme receives the same instance on
    // every recomposition.
    AirlineTheme(content = ComposableSingletonsFlightSearchResultsLoaderViewKt.lambda3)
}

@Composable
private fun FlightSearchResultsLoaderPreview() {
    // Preview only. It differs from the loader by passing true to AirlineTheme and using lambda4
    // as content.
    AirlineTheme(true, content = ComposableSingletonsFlightSearchResultsLoaderViewKt.lambda4)
}
