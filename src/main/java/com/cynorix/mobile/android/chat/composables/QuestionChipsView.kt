/*
 * Shows a line of question text as a clickable, rounded chip with a soft shadow beneath it. The
 * Text reports its measured size into two remembered states, and the Canvas drawn behind it in the
 * same Box reads them to size the shadow. On the first frame both sizes are 0.dp, so the shadow
 * appears only after layout writes the states and triggers recomposition. The shadow Paint is
 * built once per theme color.
 */
package com.cynorix.mobile.android.chat.composables

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatColors
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Renders the chip with its default empty text and no-op click inside a PageView.
 */
@Composable
private fun ConciergeViewPreview() {
    PageView {
        QuestionChipsView()
    }
}

@Composable
internal fun QuestionChipsView(
    text: String = "",
    onClick: () -> Unit = {},
) {
    // Starts at zero, so the shadow canvas has no width until the Text has been laid out once.
    val chipTextWidth = remember {
        mutableStateOf(0.dp)
    }
    val chipTextHeight = remember {
        mutableStateOf(0.dp)
    }
    val borderShadow = colorResource(ChatColors.chipBorderShadow)
    // Keyed on the color so a new Paint is made only when the resource color changes, not on every
    // recomposition.
    val chipBlur = remember(borderShadow) {
        createBlurPaint(borderShadow)
    }
    val localDensity = LocalDensity.current

    // Shared by the outer clip, the text clip and the shadow corners so all three curves line up.
    val roundedCornerValue = 16.dp

    val modifier = Modifier
        .clip(RoundedCornerShape(size = roundedCornerValue))

    Box(
        modifier = modifier
            .clickable { onClick.invoke() },
        contentAlignment = Alignment.Center
    ) {
        // Blurred shadow drawn behind the chip, offset 2dp downward
        Canvas(
            modifier = Modifier
                .height(chipTextHeight.value.plus(1.5.dp))
                .width(chipTextWidth.value),
        ) {
            // The Box centers both children. With a 40dp text the canvas is 41.5dp tall and the
            // text sits 0.75dp to 40.75dp, so the shadow (2dp to 41.5dp) shows 0.75dp below the
            // text.
            drawContext.canvas.nativeCanvas.drawRoundRect(
                0f, 2.dp.toPx(), this.size.width, this.size.height,
                roundedCornerValue.toPx(), roundedCornerValue.toPx(), chipBlur
            )
        }
        Text(
            modifier = Modifier
                // Track the chip's (the text's) measured size so the shadow canvas can match it;
                // measuring the Box would include the taller canvas and grow it on every layout.
                .onGloballyPositioned {
                    with(localDensity) {
                        // Layout sizes are in pixels, so they are converted with the current
                        // density to match the dp-based width and height modifiers.
                        chipTextWidth.value = it.size.width.toDp()
                        chipTextHeight.value = it.size.height.toDp()
                    }
                }
                .clip(RoundedCornerShape(size = roundedCornerValue))
                .background(AirlineDimens.colors.chipBackground())
                .padding(horizontal = 14.dp, vertical = 10.dp),
            text = text,
            style = AirlineDimens.fonts.chipTextStyle(),
            lineHeight = AirlineDimens.fonts.chipTextStyle().lineHeight
        )
    }
}

private fun createBlurPaint(borderShadow: Color) = Paint().apply {
    // Blur radius is 0.1 pixels, so the shadow edge is softened only slightly.
    maskFilter = BlurMaskFilter(0.1f, BlurMaskFilter.Blur.NORMAL)
    color = borderShadow.toArgb()
}
