package com.cynorix.mobile.android.basemodule.flydeltaui.findtrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.StringIds

/**
 * The help of the find-trip form: where to find the numbers a trip is found by, and a button
 * labelled [buttonText] that goes back ([onDismiss]).
 */
@Composable
fun FindTripHelpView(buttonText: String, onDismiss: () -> Unit) {
    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
            Text(text = stringResource(StringIds.findTripHelpText), style = AirlineDimens.fonts.body)
            PrimaryButton(text = buttonText, onClick = onDismiss)
        }
    }
}
