package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The coloured bar across the top of a trip card that states the trip's status (a delay, a
 * cancellation), in [statusBarColor] with [bannerText] in the light text colour.
 */
@Composable
fun StatusBarView(statusBarColor: Color, bannerText: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(statusBarColor)
            .padding(horizontal = AirlineDimens.mediumPadding, vertical = AirlineDimens.xSmallPadding)
    ) {
        Text(text = bannerText, color = AirlineDimens.colors.textOnBrand, style = AirlineDimens.fonts.body)
    }
}
