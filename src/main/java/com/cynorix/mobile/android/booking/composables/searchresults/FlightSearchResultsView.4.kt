package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.sp
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsContent
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContentImageModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup.ToggleButtonGroupType
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun SortToggleView(model: FlightSearchResultsViewModel) {
    // Container for the toggle button group
    Column(
        modifier = Modifier.padding(all = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val shopTypeOptions = model.response.shopTypeOptions
        // Index of the first option matching the current shop type, or -1 if none matches
        val initialSelectedIndex = run {
            var selectedIndex = -1

            for ((index, link) in shopTypeOptions.withIndex()) {
                if (model.response.shopType == link.linkRelation) {
                    selectedIndex = index
                    // Stops at the first match, so if several options share the shop type's
                    // linkRelation, the earliest one is selected.
                    break
                }
            }

            selectedIndex
        }

        // Currently selected button option
        val selectedIndex = remember {
            // remember has no key, so the selection is computed only on first composition; a later
            // change to the response's shopType does not reset it here.
            mutableStateOf(initialSelectedIndex)
        }

        // take(3) keeps the leading options, so a button index 0..2 still matches the same entry
        // in shopTypeOptions used by onSelected. A null description becomes a blank label.
        val buttonOptions = run {
            val options =
                model.response.shopTypeOptions.map { shopTypeOption -> shopTypeOption.description ?: "" }
            // Take a max of 3 button options
            options.take(3)
        }

        // With no shop type options, the toggle group is left out entirely instead of drawing an
        // empty group.
        if (buttonOptions.isNotEmpty()) {
            ToggleButtonGroup(
                ToggleButtonGroupViewModel(
                    buttonOptions = buttonOptions,
                    selectedIndex = selectedIndex,
                    toggleButtonGroupType = ToggleButtonGroupType.CARD,
                    onClick = { id ->
                        val link = model.response.shopTypeOptions[id]
                        if (model.response.shopType != link.linkRelation) {
                            // Tapping the option that is already the current shop type does not
                            // call onShopTypeSelection.
                            model.onShopTypeSelection(link)
                        }
                    }
                ))
        }
    }
}

@Composable
internal fun TopDisclaimerText(rawText: String) {
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier
            .padding(horizontal = AirlineDimens.mediumPadding)
            .padding(bottom = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keeps the body font and only fixes the line height at 16sp.
        val style = AirlineDimens.fonts.body.copy(lineHeight = 16.sp)

        // Each link tapped in the text is passed to the platform URI handler to open.
        attributedText(
            text = rawText,
            style = style,
            onClick = { link ->
                uriHandler.openUri(link)
            }
        )
    }
}

/**
 * Two slim banners with index "0" and "1". Only the first is marked priority. Colors are
 * hex strings without a leading '#'.
 */
internal fun createBannerContents() =
    listOf(
        BannerContent(
            backgroundColorHex = "FFFCF6",
            bannerImage = ContentImageModel("/content/dam/skyway-content-api/sprites/mobile/Compare_Chart_MainCabin_icon@3x.png"),
            descriptionText = "The value of purchased seat upgrades for changed flights may be issued as an eCredit.",
            bannerImageText = "Upgrade Value Returned",
            bannerIndex = "0",
            bannerLink = BannerContentLink(
                url = "https://www.skyway.example",
                text = "Learn More"
            ),
            borderColorHex = "99763F",
            headerText = "Your Previous Seat Upgrade Value May Be Returned as an eCredit",
            isPriority = true,
            templateType = TargetResponse.TemplateType.TYPE_SLIM_BANNER
        ),
        BannerContent(
            backgroundColorHex = "FFFCF6",
            bannerImage = ContentImageModel("/content/dam/skyway-content-api/sprites/rsb_brandfeatures/change flight.svg"),
            descriptionText = "Credit from your original flights will be applied to the cost of your new flights",
            bannerImageText = "No change fee",
            bannerIndex = "1",
            bannerLink = BannerContentLink(
                url = "https://www.skyway.example",
                text = "Learn More"
            ),
            borderColorHex = "99763F",
            headerText = "There\u2019s No Fee To Change Your Flights",
            isPriority = false,
            templateType = TargetResponse.TemplateType.TYPE_SLIM_BANNER
        )
    )

/**
 * The third string embeds links as [label](url) pairs.
 */
internal fun createContent(): FlightSearchResultsContent =
    FlightSearchResultsContent(
        "Outbound",
        "Price differences are per passenger",
        "Price difference includes taxes and fees. [Baggage](https://www.skyway.example) fees may apply. Services and amenities may [vary](https://www.skyway.example). \u201cBest Match\u201d may list Skyway-operated flights first."
    )
