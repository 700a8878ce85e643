/*
 * Renders a checkout section that lists eCredits. ECreditsView draws a heading, a subheading,
 * optional explanatory text and a card. The card's list passes each ECreditItemViewModel to
 * ECreditItemView. That view stacks the customer name and an optional number line above a row that
 * pairs the credit number and expiry with an optional received-amount column. Nullable model
 * fields decide which lines appear, and the preview renders a sample model from
 * getAncillaryViewModel.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.viewmodel.ECreditItemViewModel
import com.cynorix.mobile.android.booking.viewmodel.ECreditsViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.StringIds

/**
 * Lays out one eCredit as two vertical groups separated by mediumMargin: identity lines on top and
 * the credit details row below.
 */
@Composable
internal fun ECreditItemView(model: ECreditItemViewModel) {
    // The context is captured once because the formatted lines call getString with an argument,
    // while plain labels use stringResource.
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = model.customerName,
                style = AirlineDimens.getFonts().primaryStyle,
            )

            // The number line is rendered only when the model supplies a value, so a null leaves
            // the name alone in the group.
            model.skyMilesNumber?.let {
                Text(
                    text = context.getString(ResourceIds3.skyMilesNumberFormat, it),
                    style = AirlineDimens.getFonts().secondaryStyle,
                )
            }
        }

        // Both inner columns use weight(1f). When a received amount exists they split the width
        // evenly, for example 50% each. When it is null, the first column takes the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = ResourceIds3.eCreditNumberLabel),
                    color = AirlineDimens.getColors().textSecondary,
                    style = AirlineDimens.getFonts().secondaryStyle,
                )

                Text(
                    text = model.eCreditNumber,
                    style = AirlineDimens.getFonts().primaryStyle,
                )

                // The expiry text comes from a format resource with the expiry date inserted. This
                // resource is read from StringIds, not ResourceIds3.
                Text(
                    text = context.getString(StringIds.eCreditExpiryFormat, model.eCreditExpiryDate),
                    style = AirlineDimens.getFonts().secondaryStyle,
                )
            }
            // The received-amount column exists only for a non-null eCreditReceived, and the
            // amount is shown under its label.
            model.eCreditReceived?.let { eCreditAmount ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(ResourceIds3.eCreditReceivedLabel),
                        color = AirlineDimens.getColors().textSecondary,
                        style = AirlineDimens.getFonts().secondaryStyle,
                    )

                    Text(
                        text = eCreditAmount,
                        style = AirlineDimens.getFonts().primaryStyle,
                    )

                    // The refund type is nested inside the received column, so it never appears
                    // when eCreditReceived is null, even if it is set.
                    model.refundType?.let {
                        Text(
                            text = it,
                            style = AirlineDimens.getFonts().secondaryStyle,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point for the checkout screen, which renders the whole eCredits section from one
 * ECreditsViewModel.
 */
@Composable
fun ECreditsView(eCreditsViewModel: ECreditsViewModel) {
    PageSectionView(
        title = stringResource(id = ResourceIds3.eCreditsHeading),
    ) {
        // The kit's section has a title only; the subheading is the first line of its content.
        Text(
            text = stringResource(id = ResourceIds3.eCreditsSubheading),
            style = AirlineDimens.getFonts().secondaryStyle,
        )
        // Groups the optional content text and the card so that mediumMargin spaces them apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
        ) {
            // The explanatory text is skipped entirely when contentText is null, so the card
            // follows the subheading directly.
            eCreditsViewModel.contentText?.let {
                Text(
                    text = it,
                    style = AirlineDimens.getFonts().primaryStyle,
                )
            }

            // The card hosts a list built from eCreditItemViewModels with mediumPadding. The
            // per-item lambda renders each element through ECreditItemView.
            primaryCard {
                cardListView(
                    padding = AirlineDimens.mediumPadding,
                    data = eCreditsViewModel.eCreditItemViewModels,
                ) {
                    ECreditItemView(it)
                }
            }
        }
    }
}

/**
 * Design-time preview that wraps the section in PageView so it renders inside a page container.
 */
@Preview
@Composable
private fun ECreditsViewPreview() {
    PageView {
        ECreditsView(getAncillaryViewModel())
    }
}

/**
 * Builds sample data with two items and fixed content text. The item constructor is called
 * positionally, so the meaning of each string depends on the parameter order of
 * ECreditItemViewModel.
 */
fun getAncillaryViewModel(): ECreditsViewModel {
    val eCreditItemViewModels = listOf(
        ECreditItemViewModel(
            "John Smith", "1234567891234", "$69.00", "SkyMiles #1234567890",
            "Expires 01 Feb, 2024", "Refund Type"
        ),
        ECreditItemViewModel(
            "Jane Smith", "1234567891234", "$149.00", "SkyMiles #1234567890",
            "Expires 01 Feb, 2024", "Refund Type"
        ),
    )

    // Named arguments bind the content text and the item list to ECreditsViewModel.
    return ECreditsViewModel(
        contentText = "Passengers must keep their eCredit numbers for future purchases. A copy of this information will be sent to the email address on file. For passenger(s) who have a SkyMiles number associated with this trip, eCredit has also been added to your Wallet.",
        eCreditItemViewModels = eCreditItemViewModels
    )
}
