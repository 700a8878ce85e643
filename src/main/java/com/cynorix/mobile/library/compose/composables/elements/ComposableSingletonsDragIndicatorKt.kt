/*
 * Holds a composable lambda that lays out a full-width, horizontally centred column with a
 * DragIndicator above a body-style text describing it, the two separated by the theme's medium
 * margin.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Shows a DragIndicator with a description of it underneath.
 */
val dragIndicatorLambda = @Composable {
    // spacedBy puts the medium margin only between the indicator and the text, not above the first
    // child or below the last.
    Column (modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        DragIndicator()
        Text(
            text = "Above is a DragIndicator component. It is typically used in bottom sheets that peek out and indicates that the sheet can be dragged up",
            style = AirlineDimens.fonts.bodyStyle()
        )
    }
}
