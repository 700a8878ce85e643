/*
 * Draws a card of loyalty program details for the trips seat map: a tier header, a three-row miles
 * summary and, when asked, a warning line. TripsSeatMapLoyaltyProgramCardView places these
 * sections in one Column inside primaryCard. The tier code picks both the tier label and the
 * single color used for the divider, tier name and member number. All mile figures arrive as
 * ready-made strings and are only placed into a format resource, so the card does no arithmetic
 * and keeps no state.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import android.content.res.Configuration
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.LoyaltyProgramTier
import com.cynorix.mobile.android.basemodule.commons.util.LoyaltyProgramTier.Companion.fromCode
import com.cynorix.mobile.android.basemodule.commons.util.LoyaltyProgramTier.Companion.getColorForCode
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Width in dp of the colored bar in the tier header; it is converted with .dp where it is used.
 */
private const val VERTICAL_DIVER_WIDTH = 5
/**
 * Twice AirlineDimens.largePadding, rebuilt as a Dp from its raw value; for example, 8.dp padding
 * gives 16.dp between the title and the tier bar.
 */
private val MEDALLION_SPACING_WIDTH = Dp(AirlineDimens.largePadding.times(2).value)

/**
 * SkyMiles LoyaltyProgramTier section
 */
@Composable
fun TripsSeatMapLoyaltyProgramCardView(
    loyaltyProgramTierCode: String,
    loyaltyMemberId: String?,
    milesAvailable: String,
    milesToBeUsed: String,
    balanceAfter: String,
    showAncillaryMessage: Boolean
) {

    // Every section is a direct child of this Column, so spacedBy(mediumMargin) puts the same gap
    // between the tier header, each of the three miles rows and the optional message.
    primaryCard(content = {
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
        ) {
            LoyaltyProgramTierSection(loyaltyProgramTierCode, loyaltyMemberId)
            // This emits three separate Rows rather than one group, so each miles row gets its own
            // mediumMargin gap in the Column above.
            LoyaltyProgramPriceSection(milesAvailable, milesToBeUsed, balanceAfter)
            if (showAncillaryMessage) {
                AncillaryMessage()
            }
        }
    })
}

/**
 * Draws an error-tinted icon and the ancillary message text on one vertically centered line; it is
 * only composed when showAncillaryMessage is true.
 */
@Composable
private fun AncillaryMessage() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PrimaryIcon(
            iconItem = IconItem(imageVector = Icons.Filled.Error, contentDescription = ""),
            modifier = Modifier.size(AirlineDimens.mediumLargeSpacing),
            tint = AirlineDimens.colors.errorIcon
        )
        // The gap after the icon reuses the small icon size as a width.
        Spacer(Modifier.width(AirlineDimens.smallIconSize))

        Text(
            text = stringResource(id = ResourceIds3.ancillaryMessage),
            style = AirlineDimens.fonts.messageText,
        )
    }
}

/**
 * The night uiMode and darkEnabled = true together show the card under the dark theme; the sample
 * balance 999,999 minus 1,000 equals 998,999 only because the strings are written that way, since
 * the card copies them as given.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@ExperimentalAnimationApi
private fun PurchaseSummaryCheckoutDarkModePreview() {
    PageView(model = TopAppBarConfig(darkEnabled = true)) {
        TripsSeatMapLoyaltyProgramCardView(
            loyaltyProgramTierCode = LoyaltyProgramTier.SILVER_MEDALLION.code,
            loyaltyMemberId = "1",
            milesAvailable = "999,999",
            milesToBeUsed = "1,000",
            balanceAfter = "998,999",
            showAncillaryMessage = true
        )
    }
}

@Composable
private fun PurchaseSummaryCheckoutPreview() {
    PageView {
        TripsSeatMapLoyaltyProgramCardView(
            loyaltyProgramTierCode = LoyaltyProgramTier.SILVER_MEDALLION.code,
            loyaltyMemberId = "1",
            milesAvailable = "999,999",
            milesToBeUsed = "1,000",
            balanceAfter = "998,999",
            showAncillaryMessage = true
        )
    }
}

/**
 * Lays out the title, a colored vertical bar and a two-line column holding the tier name and
 * member number, all keyed by the one tier code.
 */
@Composable
private fun LoyaltyProgramTierSection(
    medallionStatusCode: String,
    loyaltyMemberId: String?
) {
    // IntrinsicSize.Min limits the Row to its children's minimum intrinsic height, so the
    // fillMaxHeight bar below stretches to match the two-line text column instead of all the space
    // it is offered.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = ResourceIds3.loyaltyProgramTitle),
            style = AirlineDimens.fonts.titleText,
        )
        Spacer(modifier = Modifier.width(MEDALLION_SPACING_WIDTH))
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(VERTICAL_DIVER_WIDTH.dp)
                .background(colorResource(medallionStatusCode.getColorForCode()))
        )
        Spacer(modifier = Modifier.width(AirlineDimens.smallIconSize))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // fromCode maps the code to a tier whose description is passed to stringResource
                // as a resource id.
                Text(
                    text = stringResource(
                        medallionStatusCode.fromCode().description
                    ),
                    color = colorResource(medallionStatusCode.getColorForCode()),
                    style = AirlineDimens.fonts.titleText
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(
                        id = ResourceIds3.loyaltyMemberNumber,
                        loyaltyMemberId ?: ""
                    ),
                    color = colorResource(medallionStatusCode.getColorForCode()),
                    style = AirlineDimens.fonts.detailText
                )
            }
        }
    }
}

/**
 * Renders available miles, miles to be used and the balance after, each as a label on the left and
 * a formatted amount on the right.
 */
@Composable
private fun LoyaltyProgramPriceSection(
    milesAvailable: String,
    milesToBeUsed: String,
    balanceAfter: String
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(id = ResourceIds3.milesAvailableLabel),
            style = AirlineDimens.fonts.labelText
        )
        // The weight(1f) spacer takes all leftover row width, pushing the amount to the right
        // edge; the same pattern repeats in the next two rows.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = ResourceIds3.milesAmountFormat, milesAvailable),
            style = AirlineDimens.fonts.valueText
        )
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(id = ResourceIds3.milesToBeUsedLabel),
            style = AirlineDimens.fonts.labelText
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = ResourceIds3.milesAmountFormat, milesToBeUsed),
            style = AirlineDimens.fonts.valueText
        )
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(id = ResourceIds3.balanceAfterLabel),
            style = AirlineDimens.fonts.labelText
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = ResourceIds3.milesAmountFormat, balanceAfter),
            style = AirlineDimens.fonts.valueText
        )
    }
}
