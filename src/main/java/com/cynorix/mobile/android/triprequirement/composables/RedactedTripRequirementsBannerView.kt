package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.redactedloader.RedactedLoaderLabel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Placeholder for the trip requirements banner of the trip details screen while the requirements
 * load: a card of the banner's shape with a header line, a title, two description lines and a
 * button-sized bar, all redacted.
 */
@Composable
fun RedactedTripRequirementsBannerView() {
    val shape = RoundedCornerShape(AirlineDimens.smallMargin)
    primaryCard(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = AirlineDimens.xSmallPadding, shape = shape)
            .clip(shape)
    ) {
        Column(
            modifier = Modifier.padding(AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
        ) {
            RedactedLoaderLabel(
                modifier = Modifier.width(160.dp),
                textSize = AirlineDimens.fonts.caption
            )
            RedactedLoaderLabel(
                modifier = Modifier.fillMaxWidth(),
                textSize = AirlineDimens.fonts.headline
            )
            RedactedLoaderLabel(
                modifier = Modifier.fillMaxWidth(),
                textSize = AirlineDimens.fonts.body
            )
            RedactedLoaderLabel(
                modifier = Modifier.fillMaxWidth(),
                textSize = AirlineDimens.fonts.body
            )
            RedactedLoaderLabel(
                modifier = Modifier.fillMaxWidth().height(44.dp),
                textSize = AirlineDimens.fonts.body
            )
        }
    }
}

@Composable
internal fun RedactedTripRequirementsBannerViewPreview() {
    AirlineTheme(darkEnabled = true) {
        RedactedTripRequirementsBannerView()
    }
}
