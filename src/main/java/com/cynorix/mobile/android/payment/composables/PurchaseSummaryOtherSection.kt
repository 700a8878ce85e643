/*
 * Renders a purchase-summary section in which a two-option toggle switches between a payment view
 * and a miles view, both driven by one CheckInPurchaseSummaryViewModel.
 * purchaseSummaryOtherSection reads the selected index from the toggle group's model on each
 * composition and picks what to show. With the first option selected it shows, for a signed-in
 * session, either a miles balance row or an alert banner, followed by the forms of payment and the
 * summary view. With the second option selected it shows the miles card for a signed-in session,
 * or calls launchLogin otherwise.
 */
package com.cynorix.mobile.android.payment.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dimens.DimensionIds

@Composable
private fun chipView(text: String, modifier: Modifier) {
    Row(
        modifier
            .clip(RoundedCornerShape(AirlineDimens.xSmallSpacing))
            .background(AirlineDimens.colors.chipBackground)
            .padding(horizontal = dimensionResource(DimensionIds.chip_horizontal_padding))
            .height(dimensionResource(DimensionIds.chip_height)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(text, color = AirlineDimens.colors.chipText, maxLines = 1, style = AirlineDimens.fonts.chip)
    }
}

@Composable
private fun milesAlertBanner() {
    BannerView(
        BannerModel(
            title = stringResource(id = ResourceIds3.miles_alert_banner_title),
            body = stringResource(id = ResourceIds3.miles_alert_banner_message),
            type = BannerType.MINIMAL_ALERT,
            // White text on red (#FFFFFF on #E31937).
            foregroundColor = Color(0xFFFFFFFF),
            backgroundColor = Color(0xFFE31937),
        ),
    )
}

@Composable
private fun milesCard(model: CheckInPurchaseSummaryViewModel) {
    primaryCard {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = stringResource(id = ResourceIds3.miles_toggle_option)
                ),
                tint = AirlineDimens.colors.iconTint
            )
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize), horizontalAlignment = Alignment.Start) {
                Text(
                    stringResource(ResourceIds3.miles_card_title, model.getFirstName()),
                    style = AirlineDimens.fonts.title
                )
                Text(
                    stringResource(id = ResourceIds3.miles_balance_label),
                    style = AirlineDimens.fonts.label
                )
                // A plain Modifier is passed here because the chip sits in a Column, not a
                // ConstraintLayout, and needs no constraints.
                chipView(
                    text = stringResource(ResourceIds3.miles_balance_value, model.getSmBalance()),
                    modifier = Modifier
                )

            }
        }
    }
}

@Composable
private fun milesSection(model: CheckInPurchaseSummaryViewModel) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val (value, label) = createRefs()
        Text(
            stringResource(id = ResourceIds3.miles_balance_label),
            style = AirlineDimens.fonts.label,
            modifier = Modifier
                .constrainAs(label) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // The label ends a medium margin before the chip. Together with
                    // fillToConstraints, this lets a long label wrap instead of overlapping or
                    // pushing the chip.
                    end.linkTo(value.start, margin = AirlineDimens.mediumMargin)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                })

        chipView(
            text = stringResource(
                ResourceIds3.miles_balance_value, model.getSmBalance()
            ),
            modifier = Modifier.constrainAs(value) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // The chip keeps its natural width but may shrink if that width would break its
                // constraints.
                width = Dimension.preferredWrapContent
            })
    }
}

@Composable
fun purchaseSummaryOtherSection(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // The group model is rebuilt on every composition. The selected index and enabled state
        // are wrapped in remember, so they survive recomposition. Enabled takes isMilesSufficient
        // only once, at first composition, and does not track later changes.
        val toggleGroupViewModel = ToggleButtonGroupViewModel(
            buttonOptions = listOf(
                stringResource(id = ResourceIds3.payment_toggle_option),
                stringResource(id = ResourceIds3.miles_toggle_option)
            ),
            selectedIndex = remember { checkInPurchaseSummaryViewModel.getToggleSelectedState() },
            enabled = remember { mutableStateOf(checkInPurchaseSummaryViewModel.isMilesSufficient()) }
        )

        ToggleButtonGroup(toggleGroupViewModel)

        // Index 0 is the first button option (payment) and any other index is the miles option.
        // This depends on the order of buttonOptions above.
        if (toggleGroupViewModel.selectedIndex.value == 0) {
            // Without a signed-in session, neither the balance row nor the banner appears, but the
            // payment forms and the summary below are still shown.
            if (checkInPurchaseSummaryViewModel.getUserSessionAvailableState().value) {
                if (checkInPurchaseSummaryViewModel.hasEnoughMiles()) {
                    milesSection(checkInPurchaseSummaryViewModel)
                } else {
                    milesAlertBanner()
                }
            }
            PurchaseSummaryFormsOfPaymentSection(checkInPurchaseSummaryViewModel)
            purchaseSummaryView(checkInPurchaseSummaryViewModel)
        } else {

            // On the miles option, a missing session shows no content in this branch. Instead,
            // launchLogin is called from composition whenever this branch is composed.
            if (checkInPurchaseSummaryViewModel.getUserSessionAvailableState().value) {
                milesCard(checkInPurchaseSummaryViewModel)
            } else {
                checkInPurchaseSummaryViewModel.launchLogin()
            }
        }
    }
}
