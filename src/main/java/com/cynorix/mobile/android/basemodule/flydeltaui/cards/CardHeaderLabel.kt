package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A label over a card's header image (such as a price drop): the icon and text on backgroundColor,
 * placed at alignment within the header. While isPriceDropAnimating, the label pulses.
 */
@Composable
fun CardHeaderLabel(
    iconId: Int,
    alignment: Alignment,
    isPriceDropAnimating: Boolean,
    text: String,
    backgroundColor: Color,
) {
    val alpha = if (isPriceDropAnimating) {
        rememberInfiniteTransition(label = "priceDrop").animateFloat(
            initialValue = 1f,
            targetValue = 0.4f,
            animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
            label = "priceDropAlpha",
        ).value
    } else {
        1f
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
        Row(
            modifier = Modifier
                .padding(AirlineDimens.smallPadding)
                .alpha(alpha)
                .background(backgroundColor)
                .padding(horizontal = AirlineDimens.smallPadding, vertical = AirlineDimens.xSmallPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(iconId), contentDescription = null)
            Text(text = text, color = AirlineDimens.colors.textPrimary, style = AirlineDimens.fonts.label)
        }
    }
}
