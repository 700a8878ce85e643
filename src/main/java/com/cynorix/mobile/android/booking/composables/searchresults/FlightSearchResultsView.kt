package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private const val MAX_HEIGHT = 2

private const val HTTP_PROTOCOL = "http"

private const val DEPARTURE = "6:10am"

private const val ARRIVAL = "10:38am"

private const val MAIN_DIFFERENCE_VALUE = "+10,000"

private const val PASSENGER_VALUE = "$204.20"

private const val UNAVAILABLE_FARE_REASON = "Sold Out"

private const val LIMITED_AVAILABILITY_CONTENT = "3 left at this price"

private const val BASIC_ECONOMY = "Basic"

private const val OPERATED_BY = "ZZ047 is operated by Northwind Regional. Additional fees may apply."

private const val SORT_OPTIONS_LIMIT = 3

private const val DEFAULT_INDEX = 0


const val ARRIVAL_DEPARTURE_DATE = "Tue, Oct 18"

// Shows the disclaimer text; tapped links are opened with the platform URI handler.
@Composable
internal fun BottomDisclaimerText(rawText: String) {
    // CompositionLocal values can only be read during composition, so the handler is captured here
    // for the click lambda to use later.
    val openLinkHandler = LocalUriHandler.current
    // The two padding calls add up: side padding plus separate top and bottom values.
    Column(modifier = Modifier
        .padding(horizontal = AirlineDimens.mediumPadding)
        .padding(top = AirlineDimens.mediumPadding, bottom = AirlineDimens.smallMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // This keeps the body style but forces the size to 16sp.
        val style = AirlineDimens.fonts.body.copy(fontSize = 16.sp)
        // Each tapped link's value goes to openUri unchanged, so links in rawText need to be
        // complete URIs.
        attributedText(text = rawText, onClick = { openLinkHandler.openUri(it) }, style = style)
    }
}
