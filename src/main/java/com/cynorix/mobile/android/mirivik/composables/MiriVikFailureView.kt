package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The today screen when its trips could not be loaded: a message and a retry button; with
 * boarding passes stored on the device, a second button opens them (the airport mode).
 */
@Composable
fun MiriVikFailureView(
    hasBoardingPasses: Boolean,
    onRetryClick: () -> Unit,
    onBoardingPassesClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.failureTitle),
            style = AirlineDimens.fonts.titleStyle,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.failureMessage),
            style = AirlineDimens.fonts.bodyStyle,
            textAlign = TextAlign.Center
        )
        PrimaryButton(text = stringResource(R.string.retry), onClick = onRetryClick)
        if (hasBoardingPasses) {
            SecondaryButton(text = stringResource(R.string.view_boarding_pass), onClick = onBoardingPassesClick)
        }
    }
}
