/*
 * Renders a clickable hero card, 380 dp tall, for a recent flight search. It stacks a cropped
 * background image, a gradient overlay and a bottom-aligned column with a salutation, the route
 * and a date and passenger line. RecentSearchHeroSlide reads every value from the model, resolves
 * the text color once and passes plain strings and that color down to the two private helpers.
 * Color strings from the model are parsed with any failure caught, so a bad value falls back to a
 * theme resource instead of crashing the composition. Three previews wrap preview content in
 * AirlineTheme.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.explore.model.RecentSearchHeroSlideModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import ef.AssistDrawables
import s7.Colors
import s7.Drawables
import s7.Plurals
import s7.Strings

/**
 *  Function that sets up the hero slide that is for the recent search.
 *  @param navigateToBooking callback - invoked when the Hero Slide is clicked.
 *  @param recentSearchHeroSlideModel Contains the details to be displayed.
 */
@Composable
fun RecentSearchHeroSlide(
    navigateToBooking: (RecentSearchHeroSlideModel,Boolean) -> Unit,
    recentSearchHeroSlideModel: RecentSearchHeroSlideModel
) {
    // Children of this Box draw in order, so the image sits at the bottom, the overlay above it
    // and the text on top; reordering them would hide the text. A tap anywhere on the card calls
    // navigateToBooking with the model and false.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .height(380.dp)
            .clickable { navigateToBooking(recentSearchHeroSlideModel,false) }
    ) {
        PrimaryImage(
            model = IconItem(
                drawableRes = recentSearchHeroSlideModel.imageDrawable,
                contentDescription = stringResource(Strings.heroImageDescription)
            ),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // When gradientEndColor is null, or parseColor throws on it, the overlay uses the
        // heroGradientDefault color resource.
        ExploreHeroSlideView(
            backgroundColor = recentSearchHeroSlideModel.gradientEndColor?.let {
                runCatching {
                    AssistDrawables.parseColor(it)
                }.getOrNull()
            } ?: colorResource(Colors.heroGradientDefault)
        )
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize()) {
            // spacedBy with Alignment.Bottom packs the three rows against the bottom edge of the
            // 380 dp card. getHeaderSpacing() supplies the gap below them, and the theme supplies
            // the side margins.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = AppTheme.horizontalMargin(), end = AppTheme.horizontalMargin(), bottom = getHeaderSpacing()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing(), Alignment.Bottom)
            ) {
                // The text color is resolved once here and reused for every Text and for the arrow
                // tint, so one model value recolors the whole block. A null or unparsable value
                // falls back to the theme's defaultText color.
                val textColor = recentSearchHeroSlideModel.textColor?.let {
                    runCatching {
                        AssistDrawables.parseColor(it)
                    }.getOrNull()
                }?:AppTheme.colors().defaultText()
                Text(
                    text = recentSearchHeroSlideModel.salutation,
                    style = AppTheme.typography().headline(),
                    color = textColor
                )
                FlightLegView(
                    recentSearchHeroSlideModel.origin,
                    recentSearchHeroSlideModel.destination,
                    recentSearchHeroSlideModel.tripType,
                    textColor
                )
                // Date cases: with departure and return dates, both are formatted as "MMM d" and
                // joined through dateRangeFormat. With only a departure date, that single date is
                // shown. Without a departure date, tripDate is null, even if a return date exists.
                DateAndPassengerCountVew(
                    recentSearchHeroSlideModel.passengerCount,
                    tripDate = recentSearchHeroSlideModel.departureDate?.let { departureDate ->
                        recentSearchHeroSlideModel.returnDate?.let { returnDate ->
                            stringResource(
                                Strings.dateRangeFormat,
                                DateUtil.getFormattedDateString(departureDate, "MMM d"),
                                DateUtil.getFormattedDateString(returnDate, "MMM d")
                            )
                        } ?: DateUtil.getFormattedDateString(recentSearchHeroSlideModel.departureDate, "MMM d")
                    },
                    textColor = textColor
                )
            }
        }
    }
}

@Composable
private fun FlightLegView(origin: String, destination: String, tripType: String?, textColor: Color) {
    // Only the exact string "ROUND_TRIP" selects the round-trip arrow. Any other value, including
    // null, gets the one-way arrow.
    val arrowIcon = if (tripType == "ROUND_TRIP") {
        IconItem(drawableRes = Drawables.roundTripArrow, contentDescription = "ROUND_TRIP")
    } else {
        IconItem(drawableRes = Drawables.oneWayArrow, contentDescription = "ONE_WAY")
    }
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing()),
        verticalAlignment = Alignment.Top,
    ) {
        Text(text = origin,
            style = AppTheme.typography().title(),
            color = textColor
        )
        // The Row aligns its children to the top, but the 24 dp arrow overrides this to center
        // vertically between the two title texts.
        PrimaryIcon(
            iconItem = arrowIcon,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            tint = textColor
        )
        Text(text = destination,
            style = AppTheme.typography().title(),
            color = textColor
        )
    }
}

@Composable
private fun DateAndPassengerCountVew(numberOfPassengers: Int?, tripDate: String?,textColor: Color) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing()),
        verticalAlignment = Alignment.Top,
    ) {
        // The date and the bullet separator appear together only when tripDate is non-null, so no
        // bullet is left dangling before the passenger count.
        tripDate?.let {
            Text(
                text = it,
                color = textColor,
                style = AppTheme.typography().body(),
            )
            Text(
                text = "\u2022",
                modifier = Modifier.align(Alignment.CenterVertically),
                style = AppTheme.typography().body(),
                color = textColor
            )
        }
        // The passenger Text is always emitted. A null count yields an empty string. Otherwise the
        // count both picks the plural form and fills its placeholder: for example, 1 selects the
        // singular form and formats it with 1.
        Text(
            text = numberOfPassengers?.let {
                pluralStringResource(
                    id = Plurals.passengerCount,
                    count = it,
                    formatArgs = arrayOf(it)
                )
            }?:"",
            color = textColor,
            style = AppTheme.typography().body(),
        )
    }
}

/**
 * Previews the card in every theme variant that the multi-theme preview annotation supplies.
 */
@AppPreviewMultiTheme
@Composable
private fun RecentSearchPreview(){
    AirlineTheme() {
        RecentSearchHeroSlideViewPreview()
    }
}

/**
 * Previews the single-passenger variant of the card.
 */
@Suppress("MagicNumber")
@AppPreviewMultiTheme
@Composable
private fun RecentSearchOnePassengerPreview() {
    AirlineTheme {
        RecentSearchHeroSlideviewOneTravelerPreview()
    }
}

/**
 * Previews the single-passenger case where no dates are set, so the row shows only the passenger
 * count.
 */
@AppPreviewMultiTheme
@Composable
private fun RecentSearchOnePassengerNoDatesPreview() {
    AirlineTheme {
        RecentSearchHeroSlideviewOneTravelerNoDepartureReturnDatePreview()
    }
}
