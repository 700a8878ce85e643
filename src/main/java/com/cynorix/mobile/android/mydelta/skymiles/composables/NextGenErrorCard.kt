package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The card the SkyMiles dashboard shows in place of a section that failed to load: the error
 * message and one button ([buttonLabel]) that runs [onClick], so the member still has a way on.
 */
@Composable
internal fun NextGenErrorCard(
    errorMessage: String,
    onClick: () -> Unit,
    buttonLabel: String
) {
    PrimaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
            Text(
                text = errorMessage,
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.body()
            )
            PrimaryButton(text = buttonLabel, onClick = onClick)
        }
    }
}
