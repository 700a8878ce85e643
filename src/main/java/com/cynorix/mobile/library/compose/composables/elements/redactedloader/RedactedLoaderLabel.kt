package com.cynorix.mobile.library.compose.composables.elements.redactedloader

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A placeholder bar that stands for a label while its text loads: as tall as a line of
 * [textSize] (unless the modifier sets a height), rounded, in the divider colour, pulsing softly.
 */
@Composable
fun RedactedLoaderLabel(
    modifier: Modifier = Modifier,
    textSize: TextStyle = AirlineDimens.fonts.loaderLabelSize()
) {
    val pulse by rememberInfiniteTransition(label = "redactedLoader").animateFloat(
        initialValue = 1f,
        targetValue = 0.4f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Reverse),
        label = "redactedLoaderAlpha"
    )
    val lineHeight = with(LocalDensity.current) {
        (if (textSize.lineHeight.isSp) textSize.lineHeight else textSize.fontSize).let {
            if (it.isSp) it.toDp() else AirlineDimens.smallSpacing
        }
    }
    Box(
        modifier = modifier
            .height(lineHeight)
            .alpha(pulse)
            .background(AirlineDimens.colors.divider(), RoundedCornerShape(AirlineDimens.smallSpacing))
    )
}
