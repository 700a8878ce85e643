/*
 * Renders a Material switch styled with AirlineDimens colors. Its checked value lives in a
 * MutableState that the caller may pass in, or that defaults to a remembered state starting at
 * true.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun PrimaryToggleSwitch(
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    isEnabled: Boolean = true,
    isChecked: MutableState<Boolean> = remember { mutableStateOf(true) }
) {
    // Each change flips the shared state and then passes the Switch's new value to the optional
    // callback, so a caller-supplied state sees the flip too. Disabled thumbs take the track
    // color, and disabled tracks use switchDisabledTrack.
    Switch(
        checked = isChecked.value,
        onCheckedChange = { checked ->
            isChecked.value = !isChecked.value
            onCheckedChange?.invoke(checked)

        },
        modifier = modifier,
        enabled = isEnabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AirlineDimens.colors.switchCheckedThumb,
            checkedTrackColor = AirlineDimens.colors.switchTrack,
            uncheckedThumbColor = AirlineDimens.colors.switchUncheckedThumb,
            uncheckedTrackColor = AirlineDimens.colors.switchTrack,
            disabledCheckedThumbColor = AirlineDimens.colors.switchTrack,
            disabledCheckedTrackColor = AirlineDimens.colors.switchDisabledTrack,
            disabledUncheckedThumbColor = AirlineDimens.colors.switchTrack,
            disabledUncheckedTrackColor = AirlineDimens.colors.switchDisabledTrack

        )
    )
}
