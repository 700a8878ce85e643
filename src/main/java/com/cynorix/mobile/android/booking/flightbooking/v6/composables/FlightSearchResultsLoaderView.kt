package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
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
    AirlineTheme(content = loaderContent)
}

@Composable
private fun FlightSearchResultsLoaderPreview() {
    // Preview only. It differs from the loader by passing true to AirlineTheme and using loaderPreviewContent
    // as content.
    AirlineTheme(true, content = loaderPreviewContent)
}

/**
 * The content of the loader card shown while the search runs: placeholder blocks in the shape of
 * the results page (the sort and filter selectors, the row of cabin labels, a flight card with two
 * text lines) and the loader's button.
 */
@Composable
internal fun FlightSearchLoaderCardContent() {
    val placeholderColor = AirlineDimens.colors.border
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)) {
            repeat(SORT_FILTER_COUNT) {
                Box(Modifier.size(SORT_FILTER_WIDTH, SORT_SELECTOR_HEIGHT).background(placeholderColor))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)) {
            repeat(BRAND_SELECTOR_COUNT) {
                Box(Modifier.width(CABIN_LABEL_WIDTH).height(CABIN_LABEL_HEIGHT).background(placeholderColor))
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().height(FLIGHT_CARD_HEIGHT),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
        ) {
            Box(Modifier.fillMaxWidth(FILL_HALF).height(AirlineDimens.mediumMargin).background(placeholderColor))
            Box(Modifier.fillMaxWidth(FILL_ONE_THIRD).height(AirlineDimens.mediumMargin).background(placeholderColor))
        }
        loaderButton()
    }
}
