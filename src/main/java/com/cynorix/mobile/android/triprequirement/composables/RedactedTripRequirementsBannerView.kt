package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.redactedloader.RedactedLoaderLabel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * The trip requirements banner while its requirements load: a card of placeholder lines in the
 * place of the header, the text and the button.
 */
@Composable
fun RedactedTripRequirementsBannerView() {
    primaryCard(modifier = Modifier.fillMaxWidth()) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallMargin()),
            horizontalAlignment = Alignment.Start
        ) {
            RedactedLoaderLabel(modifier = Modifier.fillMaxWidth(0.5f))
            RedactedLoaderLabel(modifier = Modifier.fillMaxWidth())
            RedactedLoaderLabel(modifier = Modifier.fillMaxWidth(0.8f))
        }
    }
}

@Preview
@Composable
internal fun RedactedTripRequirementsBannerViewPreview() {
    AirlineTheme {
        RedactedTripRequirementsBannerView()
    }
}
