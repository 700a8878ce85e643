/*
 * Renders a chat option picker: a localized header above a column of tappable text options, inside
 * a rounded panel with a blurred gradient glow drawn behind it. ListPickerView holds one width
 * state. ListPickerContainer writes it after each layout of its column, and ListPickerHeader and
 * each item's divider read it, so the header background and divider lines span the panel's
 * measured width. Tapping an option hands its text to the caller's callback. ListPickerPreview
 * shows the picker once with short labels and once with long ones.
 */
package com.cynorix.mobile.android.chat.composables

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.android.flydeltaui.common.composables.conciergeGradientShaderBrush
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val sampleItems = listOf("Item 1", "Item 2", "Item 3", "Item 4", "Item 5")

/**
 * The long labels exceed the width cap, so the preview shows text wrapping inside the panel.
 */
private val loremItems = listOf(
    "Lorem ipsum dolor sit amet, consectetur adipiscing",
    "Lorem ipsum dolor sit amet, consectetur adipiscingLorem ipsum dolor sit amet, consectetur adipiscing",
)

@Composable
fun ListPickerPreview() {
    PageView(content = {
        ListPickerView(listPickerItems = sampleItems)
        ListPickerView(listPickerItems = loremItems)
    })
}

/**
 * ListPickerView is a reusable UI component that displays a list of selectable options
 * in a styled column layout. It includes a header with a localized message and handles
 * option selection through a callback.
 * @param listPickerItems A list of strings representing the options available for selection.
 * @param onOptionClick A callback function that is invoked when a user selects an option.
 *                      It receives the selected option as a string.
 */
@Composable
fun ListPickerView(
    listPickerItems: List<String> = emptyList(),
    onOptionClick: (String) -> Unit = {},
) {
    // The 100.dp value is only a placeholder until the first layout pass. remember keeps the state
    // across recompositions, so the width written later by the container is not reset.
    val listPickerWidth = remember { mutableStateOf(100.dp) }
    ListPickerContainer(listPickerWidth) {
        ListPickerHeader(listPickerWidth.value)
        Box(modifier = Modifier.background(AirlineDimens.colors.pickerBackground())) {
            ListPickerItems(
                listPickerItems,
                { option -> onOptionClick(option) },
                listPickerWidth.value,
            )
        }
    }
}

@Composable
private fun ListPickerContainer(
    listPickerWidth: MutableState<Dp>,
    content: @Composable () -> Unit,
) {
    val localDensity = LocalDensity.current
    // Upper bound on the panel width; labels longer than 280dp wrap instead of widening the panel.
    val listPickerWidthValue = 280.dp
    // The brush is turned into a shader inside the draw block, sized to the Box, so the gradient
    // stretches over the whole panel at whatever size it has.
    val conciergeGradient = conciergeGradientShaderBrush(
        earlyStopColorFraction = 0.24f,
    )

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.drawBehind {
            this.drawIntoCanvas {
                // Uses the same corner radius as the column's clip, so the glow follows the panel
                // outline. Because the paint is blurred, the color spreads past the rectangle
                // edges and forms a halo around the panel.
                it.nativeCanvas.drawRoundRect(
                    0f,
                    0f,
                    this.size.width,
                    this.size.height,
                    AirlineDimens.mediumPadding.toPx(),
                    AirlineDimens.mediumPadding.toPx(),
                    createBlurPaint(
                        conciergeGradient.createShader(
                            Size(this.size.width, this.size.height),
                        ),
                    ),
                )
            }
        },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(RoundedCornerShape(AirlineDimens.mediumPadding))
                .background(AirlineDimens.colors.pickerBackground())
                .widthIn(max = listPickerWidthValue)
                .onGloballyPositioned { coordinates ->
                    listPickerWidth.value = localDensity.run {
                        // Converts measured pixels to dp with the current density, e.g. 560px at
                        // density 2.0 gives 280dp. Writing the state recomposes the header and
                        // dividers with this width.
                        val width = coordinates.size.width
                        width.toDp()
                    }
                },
        ) {
            content()
        }
    }
}

@Composable
private fun ListPickerHeader(listPickerWidth: Dp) {
    Box(
        modifier = Modifier
            .background(AirlineDimens.colors.headerBackground())
            .width(listPickerWidth),
    ) {
        // The unbounded wrapContentWidth lets the header text measure at its natural width even
        // when that exceeds the Box width set from listPickerWidth.
        Text(
            text = stringResource(id = ChatStrings.listPickerHeader),
            style = AirlineDimens.fonts.headerStyle(),
            color = AirlineDimens.colors.headerText(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    start = AirlineDimens.mediumPadding,
                    top = 10.dp,
                    end = AirlineDimens.mediumPadding,
                    bottom = 10.dp,
                )
                .wrapContentWidth(unbounded = true),
        )
    }
}

@Composable
private fun ListPickerItems(
    listPickerItems: List<String>,
    onOptionClick: (String) -> Unit,
    listPickerWidth: Dp,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is passed on so listDivider can tell the last item apart.
        listPickerItems.forEachIndexed { index: Int, text: String ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The Spacer has no content, so its start padding alone sets its width. Together
                // with the trailing Spacer, this insets each option by largeSpacing on both sides.
                Spacer(
                    modifier =
                    Modifier.padding(
                        start = AirlineDimens.largeSpacing,
                        top = AirlineDimens.noMargin,
                        end = AirlineDimens.noMargin,
                        bottom = AirlineDimens.noMargin,
                    ),
                )
                // Because padding comes before listDivider and clickable, the divider is drawn at
                // the bottom of the area inside the vertical smallMargin. The touch target also
                // covers only that inner area.
                Text(
                    text = text,
                    color = AirlineDimens.colors.optionText(),
                    style = AirlineDimens.fonts.optionStyle(),
                    modifier =
                    Modifier
                        .padding(
                            start = AirlineDimens.noMargin,
                            top = AirlineDimens.smallMargin,
                            end = AirlineDimens.noMargin,
                            bottom = AirlineDimens.smallMargin,
                        ).listDivider(index, listPickerItems, listPickerWidth)
                        .clickable {
                            onOptionClick(text)
                        },
                )
                Spacer(
                    modifier =
                    Modifier.padding(
                        start = AirlineDimens.noMargin,
                        top = AirlineDimens.noMargin,
                        end = AirlineDimens.largeSpacing,
                        bottom = AirlineDimens.noMargin,
                    ),
                )
            }
        }
    }
}

/**
 * Allocates a new Paint on every call, and it is called from the draw block, so this happens on
 * every draw. The NORMAL blur style softens both sides of the shape edge, over a 25 pixel radius.
 */
private fun createBlurPaint(borderShadow: Shader?): Paint {
    val blurPaint = Paint()

    val radius = 25f
    val blurMaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    blurPaint.maskFilter = blurMaskFilter
    blurPaint.shader = borderShadow
    return blurPaint
}

// Draws a divider line under every item except the last one.
private fun Modifier.listDivider(
    index: Int,
    listPickerItems: List<String>,
    listPickerWidth: Dp,
): Modifier =
    this.composed {
        fun dpToPx(
            density: Density,
            dp: Dp,
        ): Float = density.run { dp.toPx() }

        val outlineColor = AirlineDimens.colors.outline()
        val density = LocalDensity.current
        // lastIndex is size minus one, so with five items only indices 0 to 3 get a line. An empty
        // list composes no items, so this is never reached.
        if (index != listPickerItems.lastIndex) {
            this.then(this).drawBehind {
                // The line runs from the left edge to the picker width in pixels, not to the text
                // width, so short labels still get a full-width divider. For example, 280dp at
                // density 3.0 ends at 840px.
                drawLine(
                    color = outlineColor,
                    start = Offset(0f, size.height),
                    end = Offset(dpToPx(density, listPickerWidth), size.height),
                )
            }
        } else {
            // For the last item, no drawing is added.
            this.then(this)
        }
    }
