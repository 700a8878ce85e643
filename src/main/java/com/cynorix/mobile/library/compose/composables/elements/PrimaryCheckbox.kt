/*
 * Draws a themed checkbox row whose checked value lives in a caller-owned MutableState<Boolean>,
 * with an optional label and optional extra content stacked beside the box, plus a preview screen
 * showing its variants. PrimaryCheckbox reads the current ControlState to pick the border width
 * and colour, the label colour, the enabled flag and, through getCheckboxCheckColor, the checkmark
 * colour. A tap on the row or on the box itself writes the new value into isChecked and then
 * passes it to onCheckedChange. The preview shares one state among all its checkboxes, so toggling
 * any of them flips every box and the status text.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.controls.ControlState.Companion.color
import com.cynorix.mobile.library.compose.definitions.controls.ControlState.Companion.width
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Serves both as the width used for the box size math and as the corner radius of the border shape
 * drawn around the box.
 */
private val checkboxBorderWidth = 2.dp
private val checkboxSize = 24.dp

@Composable
fun PreviewCheckboxContent() {
    // One state is passed to every checkbox below, so a tap on any enabled row flips all of them
    // together.
    val buttonsEnabled = remember { mutableStateOf(true) }

    PageView(TopAppBarConfig(darkEnabled = true)) {
        PageSectionView(
            title = "Checkboxes",
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start,
            ) {
                PrimaryCheckbox(
                    isChecked = buttonsEnabled,
                )
                PrimaryCheckbox(
                    isChecked = buttonsEnabled,
                    text = "PrimaryCheckbox",
                )
                // A DISABLED state still shows the shared checked value but ignores taps, because
                // both toggle paths in PrimaryCheckbox check for DISABLED.
                PrimaryCheckbox(
                    isChecked = buttonsEnabled,
                    text = "Disabled",
                    controlState = remember { mutableStateOf(ControlState.DISABLED) },
                )
                PrimaryCheckbox(
                    isChecked = buttonsEnabled,
                    text = "Error State",
                    controlState = remember { mutableStateOf(ControlState.ERROR) },
                )
                PrimaryCheckbox(
                    isChecked = buttonsEnabled,
                    text = "Ancillary View Demo",
                    ancillaryView = {
                        Spacer(
                            modifier = Modifier
                                .clip(RoundedCornerShape(CornerSize(AirlineDimens.smallIconSize)))
                                .size(200.dp, 80.dp)
                                .background(AirlineDimens.colors.divider()),
                        )
                    },
                )
                PrimaryCheckbox(
                    isChecked = buttonsEnabled,
                    ancillaryView = {
                        Spacer(
                            modifier = Modifier
                                .clip(RoundedCornerShape(CornerSize(AirlineDimens.smallIconSize)))
                                .size(200.dp, 160.dp)
                                .background(AirlineDimens.colors.divider()),
                        )
                    },
                )

                Text(
                    text = "Checkbox is: ${if (buttonsEnabled.value) "CHECKED" else "UNCHECKED"}",
                    style = AirlineDimens.fonts.bodyText(),
                )
            }
        }
    }
}

/**
 * The default controlState is remembered at each call site, so a checkbox given no state keeps
 * NORMAL across recompositions.
 */
@Composable
fun PrimaryCheckbox(
    isChecked: MutableState<Boolean>,
    text: String? = null,
    controlState: MutableState<ControlState> = remember { mutableStateOf(ControlState.NORMAL) },
    onCheckedChange: ((Boolean) -> Unit) = {},
    ancillaryView: (@Composable () -> Unit)? = null,
) {
    // Every box colour except the checkmark is the same theme control colour, so the state shows
    // only through the border, the label and the checkmark.
    val checkboxColor = CheckboxDefaults.colors(
        checkedColor = AirlineDimens.colors.controlColor(),
        uncheckedColor = AirlineDimens.colors.controlColor(),
        checkmarkColor = getCheckboxCheckColor(controlState.value),
        disabledColor = AirlineDimens.colors.controlColor(),
    )

    // Clicking the whole row toggles the checkbox unless the control is disabled.
    val onClickCheckbox = {
        if (controlState.value != ControlState.DISABLED) {
            // The row path negates the stored value and reports the result; with isChecked false,
            // a tap stores true and calls onCheckedChange(true).
            isChecked.value = !isChecked.value
            onCheckedChange(isChecked.value)
        }
    }

    // selectable makes the whole full-width row, including the label and ancillary content, a tap
    // target for onClickCheckbox.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = isChecked.value, onClick = onClickCheckbox),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top,
    ) {
        // The box's own tap path stores the value the Checkbox hands over; with enabled false in
        // DISABLED, this path does not run either.
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                onCheckedChange(it)
            },
            modifier = Modifier
                .border(
                    width = controlState.value.width,
                    color = controlState.value.color,
                    shape = RoundedCornerShape(CornerSize(checkboxBorderWidth)),
                )
                .size(checkboxSize),
            enabled = controlState.value != ControlState.DISABLED,
            colors = checkboxColor,
        )

        // The start padding is added on top of the row's spacedBy gap between the box and this
        // column.
        Column(
            modifier = Modifier.padding(start = AirlineDimens.smallMargin),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null text no label is drawn, and the ancillary view, if any, becomes the
            // first item in the column.
            if (text != null) {
                Text(
                    text = text,
                    color = controlState.value.color,
                    style = AirlineDimens.fonts.bodyText(),
                )
            }
            ancillaryView?.let { it() }
        }
    }
}

@Composable
private fun getCheckboxCheckColor(state: ControlState): Color {
    // NORMAL and ERROR both get the theme checkmark colour; only DISABLED switches to the state's
    // own colour.
    return if (state != ControlState.DISABLED) {
        AirlineDimens.colors.checkmarkColor()
    } else state.color
}
