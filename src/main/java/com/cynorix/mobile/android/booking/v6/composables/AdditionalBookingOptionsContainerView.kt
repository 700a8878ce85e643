/*
 * Builds the booking-options toggle rows, each a label on the left and a PrimaryToggleSwitch on
 * the right. Each public container turns the caller's Boolean or MutableState inputs into the
 * state the switch shows, and passes the switch's change callback back up to the caller. The miles
 * and basic-fares containers keep the checked state themselves, seeded from a Boolean. The
 * refundable container uses MutableState objects that the caller owns, so the caller also decides
 * when the row is enabled or hidden.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.PrimaryToggleSwitch
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.DimensionIds

@Composable
fun AdditionalBookingOptionsContainer(
    shopWithMilesChecked: Boolean = false,
    shouldEnableShopWithMiles: Boolean = false,
    onMilesToggleCheckedChange: (Boolean) -> Unit = {}
) {
    // Keying remember on shopWithMilesChecked rebuilds the state whenever the parent passes a new
    // value, so a change upstream overrides the last local toggle. With an unchanged key, the same
    // state object lives across recompositions.
    val mutableShopWithMilesChecked = remember(shopWithMilesChecked) {
        mutableStateOf(shopWithMilesChecked)
    }

    Column(
        modifier = Modifier.padding(top = AirlineDimens.noMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The enabled flag is passed straight through, so with the defaults (false) the row
        // renders disabled.
        AdditionalOptionRow(
            rowText = stringResource(id = StringIds.shopWithMilesLabel),
            isOptionChecked = mutableShopWithMilesChecked,
            isEnabled = shouldEnableShopWithMiles,
            onMilesToggleCheckedChange= onMilesToggleCheckedChange,
        )
    }
}

@Composable
fun AdditionalBookingOptionsContainerDL(
    myDatesAreFlexibleChecked: Boolean,
    myDatesAreFlexibleEnabled: Boolean,
    excludeBasicFaresChecked: Boolean,
    shouldDisableExcludeBasicFares: Boolean,
    onExcludeBasicFaresCheckedChange: ((Boolean) -> Unit)
) {
    val mutableMyDatesAreFlexibleChecked = remember {
        mutableStateOf(myDatesAreFlexibleChecked)
    }

    // Unlike the miles container, this remember has no key, so the starting value is read only on
    // first composition and later changes to excludeBasicFaresChecked do not reset the switch.
    val mutableExcludeBasicFaresChecked = remember {
        mutableStateOf(excludeBasicFaresChecked)
    }

    Column(
        modifier = Modifier.padding(top = AirlineDimens.noMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The disable flag is inverted for the row, so shouldDisableExcludeBasicFares = true gives
        // isEnabled = false. The callback is passed by position as the fourth argument.
        AdditionalOptionRowExcludeBasicFares(
            rowText = stringResource(id = StringIds.excludeBasicFaresLabel),
            isOptionChecked = mutableExcludeBasicFaresChecked,
            isEnabled = !shouldDisableExcludeBasicFares,
            onExcludeBasicFaresCheckedChange
        )
    }

}

/**
 * The default state is built with remember inside the parameter default, so each call site that
 * omits it gets its own state, starting unchecked.
 */
@Composable
private fun AdditionalOptionRow(
    rowText: String,
    isOptionChecked: MutableState<Boolean> = remember { mutableStateOf(false) },
    isEnabled: Boolean = false,
    onMilesToggleCheckedChange: (Boolean) -> Unit = {}

) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween, // Distribute space between elements
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = rowText,
            color = AirlineDimens.colors.textColor(),
            style = AirlineDimens.fonts.textStyle()
        )
        // The lambda forwards only the new Boolean from the switch to the caller.
        PrimaryToggleSwitch(isChecked = isOptionChecked, isEnabled = isEnabled, onCheckedChange = { onMilesToggleCheckedChange(it) })
    }

}
/**
 * This row is enabled by default, unlike AdditionalOptionRow, which is disabled by default.
 */
@Composable
private fun AdditionalOptionRowExcludeBasicFares(
    rowText: String,
    isOptionChecked: MutableState<Boolean> = remember { mutableStateOf(false) },
    isEnabled: Boolean = true,
    onExcludeBasicFaresCheckedChange: (Boolean) -> Unit = {}

) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween, // Distribute space between elements
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = rowText,
            color = AirlineDimens.colors.textColor(),
            style = AirlineDimens.fonts.textStyle()
        )
        PrimaryToggleSwitch(
            isChecked = isOptionChecked,
            isEnabled = isEnabled,
            onCheckedChange = { onExcludeBasicFaresCheckedChange(it) }
        )
    }

}
/**
 * Both MutableState arguments are owned by the caller, so writes made elsewhere show up here
 * without this function holding any state.
 */
@Composable
fun RefundableBookingOptionContainer(
    shouldHideRefundableFares: Boolean,
    refundableFaresChecked: MutableState<Boolean>,
    refundableFaresEnabled: MutableState<Boolean>,
    onBestFaresInfoClicked: () -> Unit,
    onRefundableFaresCheckedChange: (Boolean) -> Unit
) {
    // When shouldHideRefundableFares is true, nothing is composed, so neither the switch nor the
    // info icon is shown and neither callback can fire.
    if (shouldHideRefundableFares.not()) {
        // Arguments are positional, and the private function expects the toggle callback before
        // the info callback, which is the reverse of this function's parameter order. Swapping the
        // names here would wire each callback to the wrong control.
        RefundableFaresToggleView(
            refundableFaresChecked,
            refundableFaresEnabled,
            onRefundableFaresCheckedChange,
            onBestFaresInfoClicked
        )
    }
}

@Composable
private fun RefundableFaresToggleView(
    refundableFaresChecked: MutableState<Boolean>,
    refundableFaresEnabled: MutableState<Boolean>,
    onRefundableFaresCheckedChange: (Boolean) -> Unit,
    onBestFaresInfoClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween, // Distribute space between elements
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner Row groups the label and the info icon so that SpaceBetween in the outer Row
        // pushes only the switch to the far edge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = StringIds.refundableFaresLabel),
                color = AirlineDimens.colors.textColor(),
                style = AirlineDimens.fonts.textStyle()
            )
            // The icon's content description reuses the refundable-fares label, and tapping the
            // icon calls onBestFaresInfoClicked.
            PrimaryImage(
                model = IconItem(
                    drawableRes = DrawableIds.infoIcon,
                    contentDescription = stringResource(id = StringIds.refundableFaresLabel)
                ),
                modifier = Modifier
                    .size(dimensionResource(id = DimensionIds.infoIconSize))
                    .clickable(
                        onClick = { onBestFaresInfoClicked() }
                    )
            )
        }
        // Reading refundableFaresEnabled.value during composition means a change to that state
        // recomposes this row with the new enabled flag.
        PrimaryToggleSwitch(
            isChecked = refundableFaresChecked,
            isEnabled = refundableFaresEnabled.value,
            onCheckedChange = { onRefundableFaresCheckedChange(it) }
        )
    }

}
