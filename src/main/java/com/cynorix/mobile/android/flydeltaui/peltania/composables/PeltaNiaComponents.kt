/*
 * Renders a list of lounge cards from PeltaNia models, each showing location, amenity icons,
 * opening hours, carrier and an optional occupancy gauge. SkyClubsList hands each model and the
 * shared click callback to PeltaNiaCard, which delegates the icon row to DisplayAmenitiesIcon.
 * That composable asks buildAmenityIcons for the icons, using the composition's Context to resolve
 * their content descriptions. Nothing is remembered between recompositions, so the icon list is
 * rebuilt from the model each time.
 */
package com.cynorix.mobile.android.flydeltaui.peltania.composables

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ElectricalServices
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Shower
import androidx.compose.material.icons.filled.SmartScreen
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WineBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.ProgressIndicator
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.colors
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.fonts
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.mediumPadding
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.smallIconSize
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.xSmallIconSize
import ff.ColorParser
import peltania.R

/**
 * Applied to every icon in the amenity row, independent of the theme icon sizes used for spacing.
 */
private val amenityIconSize = 16.dp

/**
 * Stacks one card per model in list order, with smallIconSize gaps between them. An empty list
 * shows a centered not-found message instead, so the column is never blank.
 */
@Composable
fun SkyClubsList(
    peltaNiaList: List<PeltaNia>, onPeltaNiaCardClick: ((airportCode: String, locusLabPoi: String) -> Unit)?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        if(peltaNiaList.isNotEmpty()) {
            peltaNiaList.forEach {
                PeltaNiaCard(it, onPeltaNiaCardClick)
            }
        } else {
            Text(
                text = stringResource(R.string.no_sky_club_found),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                style =fonts.body
            )
        }
    }
}

/**
 * A click forwards the model's airportCode and locusLabPoi. With a null callback the card still
 * takes clicks but does nothing. The lower row splits by weight 3 to 1 between the details column
 * and the density column, so 300dp of width gives 225dp and 75dp. When the density column is
 * absent, the details column takes the whole row.
 */
@Composable
fun PeltaNiaCard(peltaNia: PeltaNia, onPeltaNiaCardClick : ((airportCode: String, locusLabPoi: String) -> Unit)?) {
    primaryCard(
        modifier = Modifier.clickable { onPeltaNiaCardClick?.invoke(peltaNia.airportCode, peltaNia.locusLabPoi) }
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = peltaNia.location,
                style = fonts.title)
            // subLocation is optional, and a null value adds no second line.
            peltaNia.subLocation?.let {
                Text(
                    text = it,
                    style = fonts.subtitle
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = mediumPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.spacedBy(xSmallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                DisplayAmenitiesIcon(peltaNia)
                // The header pairs the hours label with the carrier name, each with weight 1f.
                // This matches the two 1f cells of every hour row below, so the values line up
                // under their headings.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(xSmallIconSize),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.hours),
                        modifier = Modifier.weight(1f),
                        style = fonts.body
                    )
                    Text(
                        text = peltaNia.carrier,
                        modifier = Modifier
                            .weight(1f),
                        style = fonts.body
                    )
                }
                // Adds one row per entry, and a null hours list adds none. A null interval or time
                // shows as an empty cell, so the two columns stay aligned.
                peltaNia.hours?.forEach { clubHour ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(xSmallIconSize),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = clubHour.interval.orEmpty(),
                            style = fonts.body
                        )
                        Text(
                            modifier = Modifier.weight(1f),
                            text = clubHour.time.orEmpty(),
                            style = fonts.body
                        )
                    }
                }
            }
            // The gauge appears only with a positive density plus a non-empty color and label. A
            // density of 0.0 or a blank label hides the whole column, which lets the details
            // column widen.
            if (peltaNia.density > 0.0 && peltaNia.densityHexColor.isNotEmpty() &&
                peltaNia.densityLabel.isNotEmpty()
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The density is passed straight through as the progress value, colored by a
                    // single-entry list parsed from the hex string.
                    ProgressIndicator(
                        progress = peltaNia.density.toFloat(),
                        progressColor = listOf(ColorParser.parseHex(peltaNia.densityHexColor)),
                        startLabel = IconItem(
                            imageVector = Icons.Filled.Groups,
                            contentDescription = stringResource(id = R.string.cd_density)
                        )
                    )
                    Text(
                        text = peltaNia.densityLabel,
                        textAlign = TextAlign.Center,
                        style = fonts.caption
                    )
                }
            }
        }
    }
}

@Composable
private fun DisplayAmenitiesIcon(peltaNia: PeltaNia) {
    // The Context is read from the composition so that buildAmenityIcons, a plain function, can
    // resolve strings without stringResource.
    val context = LocalContext.current
    val icons = buildAmenityIcons(context, peltaNia)
    Row(
        horizontalArrangement = Arrangement.spacedBy(xSmallIconSize),
        verticalAlignment = Alignment.Top,
    ) {
        icons.forEach { icon ->
            PrimaryIcon(
                iconItem = icon,
                modifier = Modifier.size(amenityIconSize)
            )
        }
    }
}

/**
 * Starts from five default icons in a fixed order, then adjusts them by carrier and amenity codes.
 * For the carrier matched by the literal below, code "1" removes the liquor icon only to append it
 * again later. That moves liquor to the end: TV, food, wifi, electricity, liquor. Any other
 * carrier starts empty, so amenities with codes "1" then "2" yield liquor then shower.
 */
private fun buildAmenityIcons(context: Context, peltaNia: PeltaNia): MutableList<IconItem> {
    val domesticLiquor = IconItem(
        imageVector = Icons.Filled.WineBar,
        contentDescription = context.getString(R.string.club_domestic_liquor)
    )
    // domesticLiquor is held as a single instance so that remove can find this exact entry and
    // code "1" can re-add the same item.
    val allAmenities = mutableListOf(
        IconItem(
            imageVector = Icons.Filled.SmartScreen,
            contentDescription = context.getString(R.string.club_tv_display)
        ),
        IconItem(
            imageVector = Icons.Filled.Restaurant,
            contentDescription = context.getString(R.string.club_food)
        ),
        domesticLiquor,
        IconItem(
            imageVector = Icons.Filled.Wifi,
            contentDescription = context.getString(R.string.club_wifi)
        ),
        IconItem(
            imageVector = Icons.Filled.ElectricalServices,
            contentDescription = context.getString(R.string.club_electricity)
        ),
    )

    // Clubs of other carriers only show the amenities they list
    if (peltaNia.carrier == "Delta") {
        if (peltaNia.amenities?.any { it.code == "1" } == true) {
            allAmenities.remove(domesticLiquor)
        }
    } else {
        // For other carriers every default is dropped, and only the listed codes below add icons.
        allAmenities.clear()
    }
    // Runs for every carrier. Code "1" appends the liquor icon, code "2" appends a shower icon,
    // and other codes are ignored. A null amenities list leaves the list as it was set above.
    peltaNia.amenities?.forEach {
        if (it.code == "1") {
            allAmenities.add(domesticLiquor)
        } else if (it.code == "2") {
            allAmenities.add(
                IconItem(
                    imageVector = Icons.Filled.Shower,
                    contentDescription = context.getString(R.string.club_shower)
                )
            )
        }
    }
    return allAmenities
}
