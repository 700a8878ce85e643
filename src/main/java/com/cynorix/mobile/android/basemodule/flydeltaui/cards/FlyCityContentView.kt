package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme

/**
 * The body of a city card (see CityCardView, which draws the city's image): the title, an optional
 * "Sponsored" line, the article title and description, then the caller's flight booking content when
 * includesFlightBooking and its booking status content when shouldShowBookingStatus. The column is tagged
 * with cityCode; the image itself comes from serverUrl in CityCardView.
 */
@Composable
fun FlyCityContentView(
    cityCode: String,
    serverUrl: String,
    titleText: String,
    articleTitle: String,
    articleDescription: String,
    isSponsored: Boolean = false,
    includesFlightBooking: Boolean,
    bookFlightContent: @Composable () -> Unit,
    shouldShowBookingStatus: Boolean,
    bookingContent: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.testTag(cityCode),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
    ) {
        Text(text = titleText, style = AppTheme.fonts.heading())
        if (isSponsored) {
            Text(text = stringResource(R.string.city_card_sponsored), style = AirlineDimens.fonts.caption)
        }
        Text(text = articleTitle, style = AirlineDimens.fonts.bodyBold)
        Text(text = articleDescription, style = AppTheme.fonts.body())
        if (includesFlightBooking) {
            bookFlightContent()
        }
        if (shouldShowBookingStatus) {
            bookingContent()
        }
    }
}
