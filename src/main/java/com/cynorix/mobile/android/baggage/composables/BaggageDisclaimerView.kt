package com.cynorix.mobile.android.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.baggage2.InternationalCheckinPresenter
import app.baggage3.ToggleLabelProvider
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The baggage advice passengers acknowledge before check-in. The button's label follows
 * [labelProvider] (selected when acknowledging also starts the auto check-in); tapping it
 * acknowledges through [presenter].
 */
@Composable
fun BaggageDisclaimerView(presenter: InternationalCheckinPresenter, labelProvider: ToggleLabelProvider) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumSpacing),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
    ) {
        Text(text = stringResource(R.string.hazmat_advice_domestic), style = AirlineDimens.fonts.bodyText())
        PrimaryButton(text = stringResource(labelProvider.labelRes), onClick = { presenter.acknowledge() })
    }
}
