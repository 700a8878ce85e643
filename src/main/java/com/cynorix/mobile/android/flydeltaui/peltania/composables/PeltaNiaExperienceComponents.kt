/*
 * Builds Compose cards that list each lounge entry's location, amenity icons, opening hours and,
 * when data allows, a crowd-density indicator. SkyClubsExperienceList makes one
 * PeltaNiaExperienceCard per entry and flags only the first one as near the gate, which adds both
 * a flag header and a gradient border. The card's outer look and its click handling come from a
 * private Modifier extension, and the icon row is built by getAmenityIcons from the carrier and
 * amenity codes. getSampleSkyClubs feeds the preview only.
 */
package com.cynorix.mobile.android.flydeltaui.peltania.composables

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.core.domain.peltania.model.ClubAccessValue
import com.cynorix.mobile.android.core.domain.peltania.model.ClubHours
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia
import com.cynorix.mobile.android.flydeltaui.common.composables.conciergeGradient
import com.cynorix.mobile.library.compose.composables.elements.FlagView
import com.cynorix.mobile.library.compose.composables.elements.FlagViewPosition
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.ProgressIndicator
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import res.SkyClubStrings
import ff.ColorParser

/**
 * Fixed side length for every amenity icon, applied through one shared modifier in
 * DisplayAmenitiesIcon.
 */
private val iconSize = 16.dp
/**
 * Stroke width of the gradient border drawn only around cards with the near-gate flag.
 */
private val borderWidth = 2.dp

/**
 * The card is always clickable, even when onPeltaNiaCardClick is null; a null callback turns the
 * tap into a no-op. showNearGateFlag controls both the header flag and the border, so the two
 * always appear together.
 */
@Composable
fun PeltaNiaExperienceCard(
    peltaNia: PeltaNia,
    onPeltaNiaCardClick: (
        (airportCode: String, locusLabPoi: String) -> Unit
    )?,
    showNearGateFlag: Boolean = false
) {
    // The modifier carries the border, shadow, rounded clip and click handling, so primaryCard
    // only lays out the header and content slots.
    primaryCard(
        modifier = Modifier.peltaNiaExperienceCardModifier(
            peltaNia = peltaNia,
            onPeltaNiaCardClick = onPeltaNiaCardClick,
            showNearGateFlag = showNearGateFlag
        ),
        customHeader = { PeltaNiaExperienceFlagViewHeader(showNearGateFlag) },
        content = {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)
            ) {
                // The location line is always shown.
                Text(
                    text = peltaNia.location,
                    color = AirlineDimens.colors.primaryText,
                    style = AirlineDimens.fonts.body1
                )
                // The sub-location adds a second line only when present, so cards without it are
                // one line shorter.
                peltaNia.subLocation?.let {
                    Text(
                        text = it,
                        color = AirlineDimens.colors.primaryText,
                        style = AirlineDimens.fonts.body1
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(top = AirlineDimens.mediumPadding)
            ) {
                // With weight 3 against the density column's weight 1, this column gets three
                // quarters of the row when the indicator is shown. When the indicator is hidden,
                // it is the only weighted child and takes the full width.
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(3f)
                ) {
                    // Amenity icons sit above the hours so the icon row lines up with the top of
                    // the density indicator.
                    DisplayAmenitiesIcon(peltaNia)
                    //Hours
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(top = AirlineDimens.smallMargin)
                    ) {
                        // The header pairs the fixed hours label with the carrier name. Both texts
                        // have weight 1F, so each takes half the row, and the schedule rows below
                        // line up under them.
                        Text(
                            text = stringResource(id = SkyClubStrings.hours),
                            color = AirlineDimens.colors.primaryText,
                            style = AirlineDimens.fonts.subtitle1,
                            modifier = Modifier.weight(1F)
                        )
                        // This column shows the carrier text, not a time, so only the schedule
                        // rows below hold actual times.
                        Text(
                            text = peltaNia.carrier,
                            color = AirlineDimens.colors.secondaryText,
                            style = AirlineDimens.fonts.body2,
                            modifier = Modifier.weight(1F)
                        )
                    }
                    // A null hours list adds no rows. Each entry adds one row, in list order.
                    peltaNia.hours?.forEach { hours ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                            verticalAlignment = Alignment.Top
                        ) {
                            // A missing interval or time falls back to an empty string, so the row
                            // still keeps its two equal halves.
                            Text(
                                text = hours.interval.orEmpty(),
                                color = AirlineDimens.colors.primaryText,
                                style = AirlineDimens.fonts.subtitle1,
                                modifier = Modifier.weight(1F)
                            )
                            Text(
                                text = hours.time.orEmpty(),
                                color = AirlineDimens.colors.secondaryText,
                                style = AirlineDimens.fonts.body2,
                                modifier = Modifier.weight(1F)
                            )
                        }
                    }
                }
                //density
                if (peltaNia.density > 0.0 && peltaNia.densityHexColor.isNotEmpty()
                    && peltaNia.densityLabel.isNotEmpty()
                ) {
                    // The indicator appears only when density is above zero and both the colour
                    // and label strings are non-empty. For example, a density of 0.0 or an empty
                    // label hides the whole column.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.weight(1F)
                    ) {
                        // Density is passed straight through as the progress value; the sample
                        // 0.555 becomes 0.555f. The colour comes from parsing densityHexColor,
                        // such as "#FFCD01", into a single-entry colour list.
                        ProgressIndicator(
                            progress = peltaNia.density.toFloat(),
                            progressColor = listOf(ColorParser.parseHex(peltaNia.densityHexColor)),
                            startLabel = IconItem(
                                imageVector = Icons.Filled.Groups,
                                contentDescription = stringResource(id = SkyClubStrings.crowd_density_icon_content_description)
                            )
                        )
                        // The label, such as "Slightly Busy", is centred under the bar.
                        Text(
                            text = peltaNia.densityLabel,
                            color = AirlineDimens.colors.secondaryText,
                            style = AirlineDimens.fonts.caption,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    )
}

@Preview
@Composable
fun PeltaNiaExperienceCardPreview() {
    // Previews the first sample with the flag on and a no-op click, so the border, header flag and
    // density indicator all render.
    PageView(content = { PeltaNiaExperienceCard(getSampleSkyClubs()[0], { _, _ -> }, true) })
}

@Composable
private fun PeltaNiaExperienceFlagViewHeader(showNearGateFlag: Boolean) {
    // When the flag is off, nothing is emitted, so the card gets an empty custom header.
    if (showNearGateFlag) {
        FlagView(
            text = stringResource(id = SkyClubStrings.near_gate),
            gradientColors = listOf(
                AirlineDimens.colors.flagGradientStart,
                AirlineDimens.colors.flagGradientEnd
            ),
            textColor = AirlineDimens.colors.flagText,
            position = FlagViewPosition.START
        )
    }
}

/**
 * A null click callback is passed unchanged to every card.
 */
@Composable
fun SkyClubsExperienceList(
    peltaNiaList: List<PeltaNia>,
    onPeltaNiaCardClick: ((airportCode: String, locusLabPoi: String) -> Unit)?
) {
    Column(
        modifier = Modifier
            .padding(bottom = AirlineDimens.mediumPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list shows a single centred message instead of cards.
        if (peltaNiaList.isNotEmpty()) {
            // Only index 0 gets the near-gate flag, so the caller's list order decides which card
            // is highlighted.
            peltaNiaList.forEachIndexed { index, peltaNia ->
                PeltaNiaExperienceCard(peltaNia, onPeltaNiaCardClick, index == 0)
            }
        } else {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(SkyClubStrings.empty_list),
                color = AirlineDimens.colors.emptyText,
                style = AirlineDimens.fonts.caption,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Renders the icons in the order getAmenityIcons returns them, spaced evenly in one row.
 */
@Composable
private fun DisplayAmenitiesIcon(peltaNia: PeltaNia) {
    // The current Context is needed because the content descriptions are resolved with
    // context.getString, not stringResource.
    val amenityIcons = getAmenityIcons(LocalContext.current, peltaNia)
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        // One modifier instance is shared by all icons, so they all have the same size.
        val iconModifier = Modifier.size(iconSize)
        amenityIcons.forEach { icon ->
            PrimaryIcon(icon, iconModifier)
        }
    }
}

/**
 * Modifier order matters here. The border comes first, so it is drawn around the whole shape. The
 * shadow comes before the clip, so the clip does not cut it off. Clickable comes last, so its
 * ripple is clipped to the rounded corners. All three use the same corner radius so the outlines
 * match.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
private fun Modifier.peltaNiaExperienceCardModifier(
    peltaNia: PeltaNia,
    onPeltaNiaCardClick: ((airportCode: String, locusLabPoi: String) -> Unit)?,
    showNearGateFlag: Boolean
) = this
    .then(
        if (showNearGateFlag)
            Modifier.border(
                width = borderWidth,
                brush = conciergeGradient(),
                shape = RoundedCornerShape(
                    AirlineDimens.mediumPadding
                )
            )
        else Modifier
    )
    .shadow(
        elevation = AirlineDimens.xSmallPadding,
        shape = RoundedCornerShape(AirlineDimens.mediumPadding)
    )
    .clip(RoundedCornerShape(AirlineDimens.mediumPadding))
    .clickable(true) {
        // Sends the entry's airportCode and locusLabPoi to the callback; with a null callback the
        // click does nothing.
        onPeltaNiaCardClick?.let {
            onPeltaNiaCardClick(
                peltaNia.airportCode,
                peltaNia.locusLabPoi
            )
        }
    }

/**
 * The samples are positional PeltaNia arguments used only by the preview. Their densities (0.158 to
 * 0.89) and hex colours pass the density check, so the crowd indicator is visible on each one.
 */
internal fun getSampleSkyClubs(): List<PeltaNia> = listOf(
    PeltaNia(
        arrayListOf(ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")),
        "ATL",
        emptyList(),
        100,
        "Delta",
        "Atlanta, GA, US",
        0.158,
        "#198C46",
        "Not Busy",
        "",
        arrayListOf(ClubHours("Sun-Fri", "4:30am – 7:00pm"), ClubHours("Sat", "4:30am – 6:30pm")),
        "33.6366",
        "Northwind Lounge, Concourse B near Gate B18.",
        "",
        "59",
        "-84.42805",
        "Hartsfield – Jackson Atlanta Intl",
        "",
        240
    ),
    PeltaNia(
        arrayListOf(ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")),
        "ATL",
        emptyList(),
        100,
        "Delta",
        "Atlanta, GA, US",
        0.555,
        "#FFCD01",
        "Slightly Busy",
        "",
        arrayListOf(ClubHours("Sun-Fri", "4:30am – 7:00pm"), ClubHours("Sat", "4:30am – 6:30pm")),
        "33.6366",
        "Northwind Lounge, Concourse A in center on 2nd level.",
        "",
        "58",
        "-84.42805",
        "Hartsfield – Jackson Atlanta Intl",
        "",
        null
    ),
    PeltaNia(
        arrayListOf(ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")),
        "ATL",
        emptyList(),
        100,
        "Virgin Australia",
        "Atlanta, GA, US",
        0.8,
        "#E57000",
        "Quite Busy",
        "",
        arrayListOf(ClubHours("Daily", "7am-9pm")),
        "33.6366",
        "Virgin Australia Lounge, Virgin Australia Terminal, Domestic Airport, departures level, opposite Gate 18",
        "",
        "61",
        "-84.42805",
        "Hartsfield – Jackson Atlanta Intl",
        "",
        240
    ),
    PeltaNia(
        arrayListOf(ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")),
        "ATL",
        emptyList(),
        100,
        "Delta",
        "Atlanta, GA, US",
        0.89,
        "#E51937",
        "Extremely Busy",
        "",
        arrayListOf(ClubHours("Daily", "7am-9pm")),
        "33.6366",
        "Northwind Lounge, Concourse C near Gate C37",
        "",
        "60",
        "-84.42805",
        "Hartsfield – Jackson Atlanta Intl",
        "",
        240
    ),
    PeltaNia(
        arrayListOf(ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")),
        "ATL",
        emptyList(),
        100,
        "Virgin Australia",
        "Atlanta, GA, US",
        0.2296,
        "#198C46",
        "Not Busy",
        "",
        arrayListOf(ClubHours("Daily", "7am-9pm")),
        "33.6366",
        "Virgin Australia Lounge, Virgin Australia Terminal, Domestic Airport",
        "",
        "61",
        "-84.42805",
        "Hartsfield – Jackson Atlanta Intl",
        "Departures level, opposite Gate 18",
        null
    )
)

/**
 * For "Delta", the list starts with five default icons (screen, food, drinks, wifi, outlet); for
 * every other carrier it starts empty. Amenity code "1" adds drinks and code "2" adds shower, and
 * other codes are ignored. Example: Delta with codes 1 and 2 gives screen, food, wifi, outlet,
 * drinks, shower. Another carrier with code 2 gives only shower. If amenities is null, Delta keeps
 * the defaults and other carriers show no icons.
 */
private fun getAmenityIcons(context: Context, peltaNia: PeltaNia): List<IconItem> {
    // Default amenity icons list
    val drinksIcon = IconItem(
        imageVector = Icons.Filled.WineBar,
        contentDescription = context.getString(SkyClubStrings.drinks_icon_content_description)
    )
    // The list is mutable because the carrier check below removes from it or clears it, and the
    // code loop adds to it.
    val amenityList: MutableList<IconItem> = mutableListOf(
        IconItem(
            imageVector = Icons.Filled.SmartScreen,
            contentDescription = context.getString(SkyClubStrings.screen_icon_content_description)
        ),
        IconItem(
            imageVector = Icons.Filled.Restaurant,
            contentDescription = context.getString(SkyClubStrings.food_icon_content_description)
        ),
        drinksIcon,
        IconItem(
            imageVector = Icons.Filled.Wifi,
            contentDescription = context.getString(SkyClubStrings.wifi_icon_content_description)
        ),
        IconItem(
            imageVector = Icons.Filled.ElectricalServices,
            contentDescription = context.getString(SkyClubStrings.outlet_icon_content_description)
        ),
    )

    // Exact, case-sensitive match, so any other spelling of the carrier is treated as another
    // carrier and loses the defaults.
    if (peltaNia.carrier == "Delta") {
        // When code "1" is present, drinksIcon is removed by reference. The loop then appends it
        // again, so drinks moves to the end instead of appearing twice.
        if (peltaNia.amenities?.any {
                it.code == "1"
            } == true) {
            // Remove wine/beer Icon because the amenity loop below adds it again
            amenityList.remove(drinksIcon)
        }
    } else {
        // Other carriers - clear all default icons
        amenityList.clear()
    }

    // Icons are appended in the order of the amenity codes. A repeated code adds its icon again.
    peltaNia.amenities?.forEach { amenity ->
        when (amenity.code) {
            "1" -> {
                // PeltaNia, add wine/beer Icon
                amenityList.add(drinksIcon)
            }

            "2" -> {
                // PeltaNia, add Shower Icon
                amenityList.add(
                    IconItem(
                        imageVector = Icons.Filled.Shower,
                        contentDescription = context.getString(SkyClubStrings.shower_icon_content_description)
                    )
                )
            }
        }
    }
    // The result can be empty, in which case DisplayAmenitiesIcon renders an empty row.
    return amenityList
}
