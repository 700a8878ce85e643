/*
 * Builds a two-tab Compose card that shows fare details and amenities from one AmenitiesCardData.
 * FareCabinDetailsCard turns each of the two item lists into optional tab content. It hands that
 * content, the localized tab titles and a remembered selected-index state to SegmentedControlCard.
 * Each tab's content wraps AmenityCardBody, which stacks a brand and fare header, the item rows,
 * an optional disclaimer and a terms link. The link hands the cleaned terms back through
 * cardData.onAmenitiesIconsClick, and FareCabinDetailsContent deduplicates the rows before
 * AmenityItem draws each one as a circular icon beside text.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.basemodule.flydeltaui.cards.SegmentedControlCard
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import ff.ColorParser

import ColorResources.StringIds

/**
 * Used for both width and height, so the circular background behind each icon stays round.
 */
private val iconSize = 24.dp

@Composable
fun FareCabinDetailsCard(cardData: AmenitiesCardData) {
    // Tab order must match the order of items below: index 0 is fare details and index 1 is
    // amenities.
    val segmentedButtonTabs = listOf(
        stringResource(StringIds.fareDetailsTab),
        stringResource(StringIds.amenitiesTab),
    )
    // Starts on the fare details tab. The state object itself is passed on, so
    // SegmentedControlCard can read it and change it when a segment is chosen, and remember keeps
    // it across recompositions.
    val selectedIndex = remember { mutableStateOf(0) }

    // Same order as segmentedButtonTabs, so content[i] belongs to tab i.
    val items = listOf(cardData.fareDetailList, cardData.amenityList)
    // An empty group gets no segment content
    val content = items.map { group ->
        if (group.isEmpty()) null else {
            // Terms are rebuilt from the full group each time this runs, so items later removed as
            // duplicate descriptions still add their terms. Items whose termsAndCondition is null
            // are skipped by mapNotNull. For example, "\nTerm 1 \n" loses both newlines and then
            // the trailing space, giving "Term 1". An entry of "\n\n" ends up empty and is
            // dropped.
            @Composable {
                // Strip leading and trailing line breaks, trim, and drop blank entries
                val termAndConditionList = group
                    .mapNotNull { it.termsAndCondition }
                    .map { tc -> tc.replace(Regex("^\n+|\n+$"), "").trim() }
                    .filter(String::isNotEmpty)

                AmenityCardBody(
                    cardData = cardData,
                    termsAndConditions = termAndConditionList,
                ) {
                    // True when brandColors holds at least one color, which gives each icon the
                    // accent background instead of the neutral one.
                    FareCabinDetailsContent(
                        detailItems = group,
                        hasColorBackground = !cardData.brandColors.isNullOrEmpty()
                    )
                }
            }
        }
    }

    // Entries in content may be null when a list was empty; SegmentedControlCard receives that
    // list unchanged.
    SegmentedControlCard(
        segmentList = segmentedButtonTabs,
        selectedSegment = selectedIndex,
        segmentedCardBackgroundColors = cardData.brandColors,
        segmentContents = content
    )
}

@Composable
private fun AmenityCardBody(
    cardData: AmenitiesCardData,
    termsAndConditions: List<String>,
    detailsContents: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header shows when either value is non-empty. A missing value still renders as an
        // empty Text, so both slots stay in the row.
        if (!cardData.coreBrand.isNullOrEmpty() || !cardData.fareOption.isNullOrEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = cardData.coreBrand ?: "",
                    style = AirlineDimens.getFonts().headingStyle()
                )
                Text(
                    text = cardData.fareOption ?: "",
                    style = AirlineDimens.getFonts().subheadingStyle()
                )
            }
        }
        // Item rows sit between the header and the disclaimer, spaced by mediumMargin like every
        // child of this column.
        detailsContents.invoke()
        // A null disclaimer adds nothing, while an empty string still adds an empty Text.
        cardData.disclaimer?.let {
            Text(
                text = it,
                style = AirlineDimens.getFonts().captionStyle(),
            )
        }
        // The link appears only if at least one term survived cleaning. A click passes the whole
        // cleaned list to the callback rather than a single term.
        if (termsAndConditions.isNotEmpty()) {
            Text(
                modifier = Modifier.clickable {
                    cardData.onAmenitiesIconsClick.invoke(
                        termsAndConditions
                    )
                },
                text = stringResource(StringIds.termsAndConditionsLink),
                style = AirlineDimens.getFonts().linkStyle(),
                textDecoration = TextDecoration.Underline,

                )
        }
    }
}

@Composable
private fun FareCabinDetailsContent(
    detailItems: List<AmenityFareItem>,
    hasColorBackground: Boolean = true,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // distinctBy keeps the first item for each description. In the preview data, the two "9”
        // Seatback Screen" entries collapse to the first one with its studio icon, so eight items
        // give seven rows.
        val uniqueFareList = detailItems.distinctBy { it.description }
        // A null url becomes an empty string before it reaches IconItem.
        uniqueFareList.forEach { amenityItem ->
            AmenityItem(
                iconUrl = amenityItem.url.orEmpty(),
                description = amenityItem.description,
                hasColorBackground = hasColorBackground
            )
        }
    }
}

@Composable
private fun AmenityItem(iconUrl: String, description: String, hasColorBackground: Boolean = true) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The background is applied before size, so the colored circle fills the same 24dp box as
        // the icon.
        PrimaryIcon(
            IconItem(
                url = iconUrl,
                contentDescription = stringResource(StringIds.amenityIconDescription)
            ),
            Modifier
                .background(
                    if (hasColorBackground) {
                        AirlineDimens.getColors().accentColor()
                    } else {
                        AirlineDimens.getColors().neutralColor()
                    },
                    CircleShape
                )
                .size(iconSize, iconSize)
        )

        Text(
            text = description,
            style = AirlineDimens.getFonts().bodyStyle()
        )
    }
}

/**
 * Renders the card inside PageView with sample data. The same list feeds both tabs, and it
 * includes a repeated description so the deduplication can be seen.
 */
@Composable
private fun FareCabinDetailsCardPreview() {
    val listOfItems = listOf(
        AmenityFareItem(
            description = "High-Speed Wi-Fi Available",
            url = "https://cdn.example/sprites/mobile/amenity_24_hour_wifi@3x.png",
            termsAndCondition = "Term 1"
        ),
        AmenityFareItem(
            description = "18 Live Satellite TV Channels",
            url = "https://cdn.example/sprites/mobile/flight_amenity_satellite_icon@2x.png",
            termsAndCondition = "Term 2"
        ),
        AmenityFareItem(
            description = "Aurora Studio® Entertainment",
            url = "https://cdn.example/sprites/mobile/flight_amenity_personal_ent_icon@3x.png",
            termsAndCondition = "Term 3"
        ),
        AmenityFareItem(
            description = "9” Seatback Screen",
            url = "https://cdn.example/sprites/mobile/studio-icon@3x.png",
            termsAndCondition = "Term 4"
        ),
        AmenityFareItem(
            description = "USB In-Seat Power",
            url = "https://cdn.example/sprites/mobile/flight_amenity_usb_power_icon@3x.png",
            termsAndCondition = "Term 5"
        ),
        AmenityFareItem(
            description = "In-Seat Power Outlet",
            url = "https://cdn.example/sprites/mobile/amenity_ac_power@3x.png",
            termsAndCondition = "Term 6"
        ),
        AmenityFareItem(
            description = "Snacks and light refreshments",
            url = "https://cdn.example/sprites/mobile/amenities_small_blue_mileage_booster.png",
            termsAndCondition = "Term 7"
        ),
        AmenityFareItem(
            description = "9” Seatback Screen",
            url = "https://cdn.example/sprites/mobile/9_inch_icon@3x.png",
            termsAndCondition = "Term 8"
        ),
    )

    PageView {
        FareCabinDetailsCard(
            AmenitiesCardData(
                cabinName = "Aurora Main Classic",
                foregroundColor = AirlineDimens.getColors().accentColor(),
                brandColors = ColorParser.parseHex("1B3C77").let { colorA ->
                    ColorParser.parseHex("4E67D5").let { colorB ->
                        listOf(colorA, colorB)
                    }
                },
                amenities = emptyList(),
                mealServiceMessage = null,
                coreBrand = "Aurora Main Classic",
                fareOption = "Lorem Ipsum, Lorem Ipsum, Lorem Ipsum, and Lorem Ipsum",
                disclaimer = "In-Flight Services and amenities may vary and are subject to change. ($) - Available for purchase",
                fareDetailList = listOfItems,
                amenityList = listOfItems,
                onAmenitiesIconsClick = {}
            )
        )
    }
}
