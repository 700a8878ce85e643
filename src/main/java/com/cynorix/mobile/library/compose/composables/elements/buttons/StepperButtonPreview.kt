/*
 * Shows a StepperButton beside a label that displays the current count. The count is a remembered
 * MutableState starting at 1. That same state object is passed into CounterViewModel, so writes
 * through it recompose the label.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

val stepperPreview: @Composable () -> Unit = {
    val currentCount = remember { mutableStateOf(1) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "Current Count: ${currentCount.value}",
            modifier = Modifier.padding(end = AirlineDimens.mediumPadding)
        )
        // A weight of 1f takes up the row's leftover width, which pushes the stepper to the end.
        Spacer(Modifier.weight(1f))
        // The bounds are 1 to 5, and the starting value of 1 is already at the minimum.
        StepperButton(CounterViewModel(currentValue = currentCount, maxValue = 5, minValue = 1))
    }
}
