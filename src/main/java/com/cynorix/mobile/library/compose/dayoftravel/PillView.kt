/*
 * Draws a fixed-height, rounded "pill" from a PillViewModel. If the model has a borderColor, the
 * caller's modifier gets an outline. The row is then clipped to the same rounded shape and filled
 * with a horizontal gradient built from getBackgroundColors(). A non-null leadingImageModel
 * selects a layout where that icon sits at the start and the content fills the rest; otherwise the
 * content is centred with side padding. PillViewText supplies the content in both cases: an
 * optional icon, then an optional single line of text. The preview and sample builders show these
 * combinations, including gradient lists with one colour and with no colours.
 */
package com.cynorix.mobile.library.compose.dayoftravel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import elrerex.AirlineStringResources
import elrerex.ConfettiColors
import elrerex.DrawableIds

import ff.ColorParser

val pillHeight = 24.dp

/**
 * Half of pillHeight (24dp / 2 = 12dp), so the rounded clip and border turn both ends into full
 * semicircles.
 */
val cornerRadius = 12.dp

/**
 * Applied only in the layout without a leading image, as horizontal padding inside the painted
 * background.
 */
val contentPadding = 12.dp

private val borderWidth = 1.dp

@Composable
fun PillView(model: PillViewModel, modifier: Modifier = Modifier) {
    val viewModel = model
    // The border uses the same RoundedCornerShape as the clip below, so its outline follows the
    // background edge; with a null borderColor the caller's modifier passes through unchanged.
    val pillModifier = viewModel.borderColor?.let {
        modifier.border(
            borderWidth,
            it, RoundedCornerShape(cornerRadius)
        )
    } ?: modifier

    // This branch has no horizontal padding, so the leading icon touches the rounded start edge
    // and only its end padding separates it from the content.
    if (viewModel.leadingImageModel != null) {
        Row(
            modifier = pillModifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(
                    Brush.horizontalGradient(
                        viewModel.getBackgroundColors()
                    )
                )
                .height(pillHeight),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            PrimaryIcon(
                iconItem = viewModel.leadingImageModel,
                modifier = Modifier.padding(end = AirlineDimens.xSmallMargin).clip(CircleShape),
            )
            // weight(1f) gives this inner row all width left after the leading icon, and
            // Arrangement.Start keeps the content against that icon rather than centred.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PillViewText(viewModel)
            }
        }
    } else {
        // background comes before padding in the chain, so the gradient also paints under the 12dp
        // side padding; the padding is horizontal only, so the 24dp height is unchanged.
        Row(
            modifier = pillModifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(
                    Brush.horizontalGradient(
                        viewModel.getBackgroundColors()
                    )
                )
                .padding(horizontal = contentPadding)
                .height(pillHeight),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // spacedBy puts a fixed gap between the icon and the text when both are present; with
            // only one child it adds nothing.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PillViewText(viewModel)
            }
        }
    }
}

@Composable
private fun PillViewText(viewModel: PillViewModel) {
    // A tint colour takes precedence: when imageTintColor is set, isRounded is ignored and the
    // icon is not clipped to a circle.
    viewModel.imageModel?.let { icon ->
        viewModel.imageTintColor?.let { tintColor ->
            PrimaryIcon(icon, tint = tintColor)
        } ?: PrimaryIcon(icon, modifier = if (viewModel.isRounded) Modifier.clip(CircleShape) else Modifier)
    }
    // maxLines = 1 keeps the text to one line inside the fixed height; without contentColor the
    // theme's onSurface colour is used.
    viewModel.text?.let { text ->
        Text(
            text = text,
            color = viewModel.contentColor ?: AirlineDimens.colors.onSurface,
            maxLines = 1,
            style = AirlineDimens.fonts.textStyle,
        )
    }
}

/**
 * Stacks each sample model on one page so every layout and colour path can be checked at once.
 */
@Composable
fun PillViewPreview() {
    PageView(TopAppBarConfig(showBackButton = true)) {
        PillView(digitalIDPillModel())
        PillView(touchlessPillModel())
        PillView(newTSAPreWithDigitalID())
        PillView(skyPriorityPillModel())
        PillView(gradientPillModelBrandMain())
        PillView(gradientPillModelBrandComfort())
        PillView(gradientPillModelEdgeCaseSingleElementList())
        PillView(gradientPillModelEdgeCaseEmptyList())
        PillView(transparentBackgroundWithBorderPillModel())
        PillView(newTSAPreWithOutDigitalID())
    }
}

/**
 * Two-stop gradient from hex strings, giving getBackgroundColors() a normal list to spread across
 * the pill.
 */
@Composable
private fun gradientPillModelBrandMain() = PillViewModel(
    text = "Board Now",
    backgroundGradientColors = listOf(
        ColorParser.parseHex("154783"),
        ColorParser.parseHex("0879CF")
    )
)

@Composable
private fun gradientPillModelBrandComfort() = PillViewModel(
    text = "Board Now",
    backgroundGradientColors = listOf(
        ColorParser.parseHex("821D4A"),
        ColorParser.parseHex("D9105B")
    )
)

/**
 * Icon, fill and border but no text, so only the icon is drawn inside the bordered pill.
 */
@Composable
fun newTSAPreWithOutDigitalID(): PillViewModel {
    val backgroundColor = colorResource(ConfettiColors.tsaPrecheckBackground)
    val imageModel = IconItem(
        drawableRes = DrawableIds.tsaPrecheckIcon,
        contentDescription = "TSA Precheck"
    )
    val borderColor = colorResource(ConfettiColors.tsaPrecheckBorder)
    return PillViewModel(
        imageModel = imageModel,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
    )
}

/**
 * Setting leadingImageModel routes this model to the first layout branch: the indicator icon sits
 * at the start and the main icon follows.
 */
@Composable
fun newTSAPreWithDigitalID(): PillViewModel {
    val colors = colorResource(
        ConfettiColors.tsaPrecheckDigitalIdBackground
    )
    return PillViewModel(
        imageModel = IconItem(
            drawableRes = DrawableIds.tsaPrecheckWithDigitalIdIcon,
            contentDescription = "TSA Precheck"
        ),
        leadingImageModel = IconItem(
            drawableRes = DrawableIds.digitalIdIndicatorIcon,
            contentDescription = "Digital ID Indicator"
        ),
        backgroundColor = colors,
    )
}

@Composable
fun digitalIDPillModel(): PillViewModel {
    return PillViewModel(
        imageModel = IconItem(
            drawableRes = DrawableIds.tsaDigitalIdIcon,
            contentDescription = "TSA Digital ID"
        ),
        backgroundColor = ColorParser.parseHex("167B3D")
    )
}

@Composable
fun touchlessPillModel(): PillViewModel {
    return PillViewModel(
        imageModel = IconItem(
            drawableRes = DrawableIds.touchlessIcon,
            contentDescription = stringResource(AirlineStringResources.touchlessIconDescription)
        ),
        backgroundColor = AirlineDimens.colors.touchless,
    )
}

/**
 * Empty gradient list, to check how getBackgroundColors() and the gradient handle no colours.
 */
@Composable
private fun gradientPillModelEdgeCaseEmptyList() = PillViewModel(
    text = "Board Now",
    backgroundGradientColors = emptyList(),
    contentColor = AirlineDimens.colors.surface,
)

/**
 * Text, content and border all share the surface colour, so this sample draws the border path
 * together with text.
 */
@Composable
private fun transparentBackgroundWithBorderPillModel(): PillViewModel {
    return PillViewModel(
        text = "Board Now",
        contentColor = AirlineDimens.colors.surface,
        borderColor = AirlineDimens.colors.surface,
        backgroundColor = ColorParser.parseHex("#00000000")
    )
}

/**
 * One-element gradient list, the other edge case next to the empty list.
 */
@Composable
private fun gradientPillModelEdgeCaseSingleElementList() = PillViewModel(
    text = "Board Now",
    backgroundGradientColors = listOf(
        AirlineDimens.colors.brand
    )
)

/**
 * Text only, on a single fill colour: the simplest content path through PillViewText.
 */
@Composable
private fun skyPriorityPillModel(): PillViewModel {
    return PillViewModel(
        text = "SKYPRIORITY",
        backgroundColor = AirlineDimens.colors.skyPriority
    )
}
