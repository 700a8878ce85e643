/*
 * Builds the Compose UI for an OFAC trip-requirement form. It has a collapsible disclaimer and two
 * layouts, phone and tablet, of a two-option travel-reason picker. Both picker layouts read and
 * write the caller's selectedReason state. The toggle group writes the tapped index into it, and
 * the next recomposition shows the license picker field for index 0 and the license number field
 * for any other value. The caller owns that state and both text-field models, so the selection
 * outlives each recomposition of these functions.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import togglecolors.ToggleButtonColors
import kotlin.text.Regex

// Matches text enclosed in parentheses.
private val parenthesesPattern = "\\((.*?)\\)".toRegex()

private lateinit var cachedText: String

/**
 * Shows the disclaimer title with a chevron and the disclaimer body below it. Every state change
 * that ExpandableView reports goes to the tracker, and when omniture is null the ?. call skips
 * tracking.
 */
@Composable
@OptIn(ExperimentalAnimationApi::class)
internal fun DisclaimerLayout(
    omniture: TripRequirementsTracker?
) {
    // remember keeps the expanded flag across recompositions, starting collapsed. The flag is
    // local to each call, so it resets when this composable leaves composition.
    val expanded = remember { mutableStateOf(false) }
    ExpandableView(
        isExpanded = expanded,
        bodyBackgroundColor = colorResource(id = android.R.color.transparent),
        headerContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.ofac_disclaimer_title),
                    color = AirlineDimens.colors.textPrimary(),
                    style = AirlineDimens.fonts.titleStyle
                )
                // Reading expanded.value here makes the header recompose on every change. The up
                // chevron with the collapse description shows while open, and the down chevron
                // with the expand description shows while closed.
                if (expanded.value) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = R.drawable.ic_chevron_top,
                            contentDescription = stringResource(R.string.to_collapse)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumSpacing),
                        tint = AirlineDimens.colors.iconTint
                    )
                } else {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = R.drawable.ic_chevron_bottom,
                            contentDescription = stringResource(R.string.to_expand)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumSpacing),
                        tint = AirlineDimens.colors.iconTint
                    )
                }
            }
        },
        bodyContent = {
            Text(
                text = stringResource(R.string.ofac_disclaimer_text),
                style = AirlineDimens.fonts.bodyTextStyle
            )
        },
        onStateChanged = { omniture?.trackOfacDisclaimerTap() }
    )
}

/**
 * Stacks the title, the toggle group and one text field vertically. The lint suppression covers
 * the colors object and view model, which are rebuilt on every recomposition. The selection still
 * persists because it lives in the caller's selectedReason.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun TravelReasonPhoneLayout(
    selectedReason: MutableState<Int>,
    licensesPickerModel: TextFieldViewModel,
    licensesNumberModel: TextFieldViewModel,
) {
    val travelReasonTitleText = stringResource(id = ResourceIds3.tripRequirement_license_purpose)
    Text(
        text = travelReasonTitleText,
        modifier = Modifier.testTag(stringResource(id = ResourceIds3.testTag_reason_purpose)),
        color = AirlineDimens.colors.textPrimary(),
        style = AirlineDimens.fonts.title(),
    )
    // The order of this list fixes the indices written into selectedReason: the first string is
    // index 0 and selects the picker field.
    val buttonOptions = listOf(
        stringResource(id = ResourceIds3.licenses_first_radio_button_text),
        stringResource(id = ResourceIds3.licenses_second_radio_button_text),
    )
    // The theme colors are read once per composition. The phone palette uses backgroundPrimary for
    // the card background and textPrimary for selected text.
    val buttonColors = object : ToggleButtonColors {
        private val background = AirlineDimens.colors.backgroundPrimary()
        private val border = AirlineDimens.colors.border()
        private val selectedBackground = AirlineDimens.colors.backgroundSelected()
        private val text = AirlineDimens.colors.textPrimary()
        private val selectedBorder = AirlineDimens.colors.borderSelected()
        private val selectedText = AirlineDimens.colors.textPrimary()

        override fun SelectedText(): Color = selectedText

        override fun EnabledBackground(): Color = selectedBackground

        override fun UnselectedText(): Color = text

        override fun CardBackground(): Color = background

        override fun DisabledBackground(): Color = border

        override fun DisabledText(): Color = selectedBorder
    }
    // Keyed on selectedReason, so the same lambda is reused until the caller passes a different
    // state object, which then gets a lambda writing to that object.
    val onClick = remember(selectedReason) {
        { index: Int -> selectedReason.value = index }
    }
    // The view model shares selectedReason with the branch below, so the highlighted button and
    // the shown field always come from the same value.
    val reasonButtons = ToggleButtonGroupViewModel(
        buttonOptions = buttonOptions,
        selectedIndex = selectedReason,
        customGroupColors = buttonColors,
        onClick = onClick,
    )
    // For example, tapping the second button calls onClick(1), which sets selectedReason.value to
    // 1. Recomposition then swaps licensesPickerModel's field for licensesNumberModel's field.
    ToggleButtonGroup(toggleButtonViewModel = reasonButtons)

    // The first option asks for the license from the picker, the second for its number.
    if (selectedReason.value == 0) {
        primaryTextField(licensesPickerModel)
    } else {
        primaryTextField(licensesNumberModel)
    }
}

/**
 * Follows the same state flow as the phone layout, but places the toggle group and the text field
 * side by side under the title.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun TravelReasonTabletLayout(
    selectedReason: MutableState<Int>,
    licensesPickerModel: TextFieldViewModel,
    licensesNumberModel: TextFieldViewModel,
) {
    val travelReasonTitleText = stringResource(id = ResourceIds3.tripRequirement_license_purpose)
    Text(
        text = travelReasonTitleText,
        modifier = Modifier.testTag(stringResource(id = ResourceIds3.testTag_reason_purpose)),
        color = AirlineDimens.colors.textPrimary(),
        style = AirlineDimens.fonts.title(),
    )
    // Both columns get weight 1f, so each takes half of the full-width row after the smallIconSize
    // gap between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val buttonOptions = listOf(
                stringResource(id = ResourceIds3.licenses_first_radio_button_text),
                stringResource(id = ResourceIds3.licenses_second_radio_button_text),
            )
            // Differs from the phone palette by using backgroundSecondary for the card background,
            // textSelected for selected text and textPrimary for the value returned as
            // DisabledText.
            val buttonColors = object : ToggleButtonColors {
                private val background = AirlineDimens.colors.backgroundSecondary()
                private val border = AirlineDimens.colors.border()
                private val selectedBackground = AirlineDimens.colors.backgroundSelected()
                private val text = AirlineDimens.colors.textPrimary()
                private val selectedBorder = AirlineDimens.colors.textPrimary()
                private val selectedText = AirlineDimens.colors.textSelected()

                override fun SelectedText(): Color = selectedText

                override fun EnabledBackground(): Color = selectedBackground

                override fun UnselectedText(): Color = text

                override fun CardBackground(): Color = background

                override fun DisabledBackground(): Color = border

                override fun DisabledText(): Color = selectedBorder
            }
            // The remember key works as on the phone layout: a new selectedReason object yields a
            // new click lambda bound to it.
            val onClick = remember(selectedReason) {
                { index: Int -> selectedReason.value = index }
            }
            val reasonButtons = ToggleButtonGroupViewModel(
                buttonOptions = buttonOptions,
                selectedIndex = selectedReason,
                customGroupColors = buttonColors,
                onClick = onClick,
            )
            ToggleButtonGroup(toggleButtonViewModel = reasonButtons)
        }
        // The field sits in its own column, so switching the selection swaps only this column's
        // content and leaves the toggle group in place.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first option asks for the license from the picker, the second for its number.
            if (selectedReason.value == 0) {
                primaryTextField(licensesPickerModel)
            } else {
                primaryTextField(licensesNumberModel)
            }
        }
    }
}
