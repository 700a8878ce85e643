/*
 * Defines a gradient call-to-action button, a preview screen that exercises it, and helpers that
 * set the alpha of a list of colors. GradientButton remembers an interaction source, reads its
 * pressed state and picks the colors to draw. Disabled buttons use alpha 0.6, pressed buttons use
 * 0.3, and otherwise the colors are drawn as given. The colors become a horizontal gradient behind
 * a ConstraintLayout that places the caller's content to the left of an optional trailing chevron.
 * The preview switches an inverse flag with a checkbox and shows several button variants, plus
 * PrimaryButton and SecondaryButton on black boxes.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Square size given to the trailing chevron icon. It is a public top-level value, so other code in
 * the package can read it.
 */
val indicatorSize = 20.dp

/**
 * Gradient Button usage is to be used with simple Call-To-Actions used within the app.
 *
 * @param [gradientColors] List of Color to be applied as the background color of the button
 * @param [modifier] Modifier controlling the location on the screen
 * @param [enabled] Control the user interaction of the button
 * @param [showChevron] Show arrow like chevron within the button
 * @param [onClick] Function to be used when the button is pressed
 * @param [content] composable content that will be laid within the button
 *
 * @see GradientButtonPreview for implementation
 */
@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    gradientColors: List<Color>,
    enabled: Boolean = true,
    isInverted: Boolean = false,
    showChevron: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered so the same source survives recomposition. It is also handed to clickable below,
    // which is what feeds press events into pressState.
    val interactionSource = remember { MutableInteractionSource() }
    // A State that changes on press and release. Reading it during composition makes the button
    // recompose and swap its colors.
    val pressState = interactionSource.collectIsPressedAsState()
    // The disabled check comes first, so the 0.6 alpha wins over the pressed case. Alpha is
    // replaced, not multiplied: a color with alpha 0.5 becomes 0.6 when disabled and 0.3 when
    // pressed.
    val appliedColors = if (!enabled) {
        applyOpacityToColors(gradientColors, 0.6f)
    } else if (isPressed(pressState)) {
        applyOpacityToColors(gradientColors, 0.3f)
    } else {
        gradientColors
    }
    // Padding comes last in the chain, so it only insets the content. The click area and the
    // gradient background span the full button size.
    Column(
        modifier = modifier
            .height(buttonHeight)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = onClick
            )
            .background(
                brush = Brush.horizontalGradient(colors = appliedColors),
                shape = RoundedCornerShape(smallSpacing)
            )
            .padding(
                start = AirlineDimens.mediumPadding,
                end = AirlineDimens.mediumPadding
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Two references, one for the caller's content and one for the chevron. They are
            // linked to each other below.
            val (buttonContent, buttonIndicator) = createRefs()
            // Content fills the space left of the indicator
            val buttonContentModifier = Modifier
                .constrainAs(buttonContent) {
                    // Linking both top and bottom to the parent centers the content vertically
                    // within the layout.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(buttonIndicator.start)
                    // fillToConstraints sizes the content to exactly the span from the parent's
                    // start to the indicator's start. Long text therefore wraps instead of running
                    // under the chevron.
                    width = Dimension.fillToConstraints
                }
                .padding(end = AirlineDimens.xSmallMargin)
            // The indicator is pinned to the parent's end and centered vertically by its top and
            // bottom links.
            val buttonIndicatorModifier = Modifier
                .constrainAs(buttonIndicator) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .size(indicatorSize)
            // Caller content is stacked top-to-bottom and start-aligned inside the box the
            // constraints give it.
            Column(
                modifier = buttonContentModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
            if (showChevron) {
                Icon(
                    imageVector = arrowIcon,
                    contentDescription = "Click Indicator",
                    modifier = buttonIndicatorModifier,
                    tint = AirlineDimens.colors.n0
                )
            }
        }
    }
}

/**
 * Returns the current pressed value. It is called during composition, so the caller recomposes
 * when the value changes.
 */
private fun isPressed(state: State<Boolean>): Boolean = state.value

@Composable
fun GradientButtonPreview() {
    // Preview screen with a dark-enabled top bar that stacks the button variants in a padded,
    // evenly spaced column.
    PageView(
        model = TopAppBarConfig(
            title = "Gradient Button",
            darkEnabled = true
        ),
        content = {
            var inverse by remember { mutableStateOf(false) }
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumSpacing), modifier = Modifier.padding(AirlineDimens.mediumPadding)) {
                // Only the last two buttons use these colors. With inverse set, the gradient runs
                // from primary2 to n0 instead of to primary3.
                val buttonColors = if (inverse) listOf(AirlineDimens.colors.primary2, AirlineDimens.colors.n0) else listOf(AirlineDimens.colors.primary2, AirlineDimens.colors.primary3)
                // Swaps with inverse. It is used as the colour of the checkbox label.
                val whiteTextColor = if (inverse) AirlineDimens.colors.primary2 else AirlineDimens.colors.n0
                val blackTextColor = if (inverse) AirlineDimens.colors.n0 else AirlineDimens.colors.primary2
                // The first two buttons keep a fixed gradient whatever the inverse flag is.
                GradientButton(
                    gradientColors = listOf(AirlineDimens.colors.primary2, AirlineDimens.colors.primary3),
                    onClick = {},
                    isInverted = inverse
                ) {
                    SampleButtonContent("Default Gradient Button (Works well in white and dark backgrounds)")
                }
                // Disabled example, drawn with every gradient color at alpha 0.6 and not
                // clickable.
                GradientButton(
                    gradientColors = listOf(AirlineDimens.colors.primary2, AirlineDimens.colors.primary3),
                    onClick = {},
                    enabled = false,
                    isInverted = inverse
                ) {
                    SampleButtonContent("Disabled Gradient Button (Works well in white and dark backgrounds)")
                }
                // Passing showChevron as false leaves the Icon out of composition entirely.
                GradientButton(
                    gradientColors = buttonColors,
                    isInverted = inverse,
                    showChevron = false,
                    onClick = {}
                ) {
                    SampleButtonContent("Inverted Gradient Button (Hide ref arrow)")
                }
                GradientButton(
                    gradientColors = buttonColors,
                    isInverted = inverse,
                    onClick = {}
                ) {
                    SampleButtonContent("Inverted Gradient Button (Show ref arrow)")
                }
                Row(modifier = Modifier.padding(top = AirlineDimens.mediumMargin), verticalAlignment = Alignment.CenterVertically) {
                    // Writing the remembered flag recomposes the preview, so the colors and labels
                    // switch at once.
                    Checkbox(checked = inverse, onCheckedChange = { inverse = it })
                    Text(text = "Inverse Button", color = whiteTextColor)
                }
                // Each black box uses requiredHeight(200.dp) to show the button against a dark
                // background at a fixed height.
                Box(modifier = Modifier
                    .padding(top = AirlineDimens.mediumMargin)
                    .fillMaxWidth()
                    .requiredHeight(200.dp)
                    .background(color = Color.Black)) {
                    SecondaryButton(
                        onClick = {},
                        text = "Secondary Button"
                    )
                }
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(200.dp)
                    .background(color = Color.Black)) {
                    PrimaryButton(
                        onClick = {},
                        text = "Primary Button"
                    )
                }
            }
        }
    )
}

/**
 * Text is always n0 with the buttonText style, whatever the inverse flag is.
 */
@Composable
private fun SampleButtonContent(text: String) {
    Text(
        text = text,
        color = AirlineDimens.colors.n0,
        style = AirlineDimens.fonts.buttonText
    )
}

/**
 * Keeps red, green and blue and only overwrites the alpha channel.
 */
private fun applyOpacity(color: Color, opacity: Float): Color = color.copy(alpha = opacity)

/**
 * Returns a copy of [colors] with each color's alpha set to [opacity]
 */
fun applyOpacityToColors(colors: List<Color>, opacity: Float): List<Color> {
    // Builds a new list in the same order as the input and leaves the input unchanged. An empty
    // input gives an empty list.
    val list = ArrayList<Color>()
    for (color in colors) {
        list.add(applyOpacity(color, opacity))
    }
    return list
}
