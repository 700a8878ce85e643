/*
 * Draws a concierge banner: a gradient header with icon and title, a card with the banner text,
 * and a button with a gradient outline and a blurred glow. ConciergeBannerView stacks the header
 * above the card. The card reports its measured size through onCardSizeChanged into two state
 * values, and the header sizes its gradient rectangle from them on the next recomposition. Borders
 * go through drawGradientBorder or drawGradientCardBorder, which work out inset bounds and corner
 * radii. Both pass these to drawRoundRectPath, which builds a Path and strokes or fills it with a
 * brush.
 */
package com.cynorix.mobile.android.flydeltaui.common.composables

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Corner radius in Dp for the button's glow, clip, background and top-left border corner; it is
 * twice mediumPadding, so 8.dp padding gives 16.dp.
 */
private val cornerRadius = AirlineDimens.mediumPadding * 2
/**
 * Used for both the card shape's bottom corners and the card border's bottom corners, so the drawn
 * border follows the card's clipped outline.
 */
private val bottomCornerRadius = AirlineDimens.mediumPadding * 2

/**
 * Concierge banner view.
 *
 * @param bannerText Banner text.
 * @param buttonText Button text.
 * @param onButtonClick Triggered when the user taps the button.
 */
@Composable
public fun ConciergeBannerView(
    bannerText: String = "",
    buttonText: String = "",
    onButtonClick: () -> Unit = {},
) {
    // Holds the card's last reported width. It starts at noMargin and is only replaced once the
    // card has been laid out and onCardSizeChanged fires.
    var cardWidth by remember { mutableStateOf(AirlineDimens.noMargin) }
    var cardHeight by remember { mutableStateOf(AirlineDimens.noMargin) }

    // Built once per composition and captured by the drawBehind lambda below.
    val borderGradient = conciergeGradient()

    Column(
        modifier = Modifier
            .drawBehind {
                // Strokes a 7.dp gradient outline around the whole column, header and card
                // together, behind the children.
                drawGradientCardBorder(borderGradient)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reads cardWidth and cardHeight, so each new card size recomposes the header and redraws
        // its gradient at the card's dimensions.
        GradientHeaderContainer(
            cardWidth = cardWidth,
            cardHeight = cardHeight
        )

        // The wrapping lambda calls whatever onButtonClick this composable was last given.
        ConciergeBannerContainer(
            bannerText = bannerText,
            buttonText = buttonText,
            onButtonClick = { onButtonClick() },
            cardShape = RoundedCornerShape(
                topStart = AirlineDimens.mediumPadding,
                topEnd = AirlineDimens.mediumPadding,
                bottomEnd = bottomCornerRadius,
                bottomStart = bottomCornerRadius
            ),
            onCardSizeChanged = { width, height ->
                cardWidth = width
                cardHeight = height
            }
        )
    }
}

@Composable
private fun GradientHeaderContainer(
    cardWidth: Dp,
    cardHeight: Dp,
) {
    val gradientStartColor = colorResource(R.color.concierge_gradient_start)
    val gradientEndColor = colorResource(R.color.concierge_gradient_end)

    // Kept for converting the Dp sizes to pixels inside the gradient and drawBehind below.
    val density = LocalDensity.current

    // The gradient runs from a fixed 280 px to the card's right edge in pixels; with a 360.dp card
    // at density 2 it spans x = 280 to 720.
    val purpleToBlueGradient = Brush.horizontalGradient(
        colors = listOf(
            gradientStartColor,
            gradientEndColor
        ),
        startX = 280f,
        endX = density.dpToPx(cardWidth)
    )

    val headerIcon = IconItem(
        drawableRes = R.drawable.icon_header,
        contentDescription = stringResource(
            id = R.string.concierge_header_icon
        )
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Draws at the box's origin but uses the card's measured size rather than the
                // box's own size, with mediumPadding corners.
                drawRoundRect(
                    brush = purpleToBlueGradient,
                    size = Size(
                        width = density.dpToPx(cardWidth),
                        height = density.dpToPx(cardHeight)
                    ),
                    cornerRadius = CornerRadius(AirlineDimens.mediumPadding.toPx())
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = AirlineDimens.mediumPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
        ) {
            // Height is the header_icon_size dimension times 2.5 in dp; a 24.dp dimension gives a
            // 60.dp icon.
            PrimaryImage(
                model = headerIcon,
                modifier = Modifier.height(
                    (dimensionResource(
                        R.dimen.header_icon_size
                    ).value * 2.5).dp
                )
            )

            Text(
                text = stringResource(R.string.concierge_header),
                style = AirlineDimens.fonts.headerTextStyle(),
                color = AirlineDimens.colors.headerTextColor(),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun ConciergeBannerContainer(
    bannerText: String,
    buttonText: String,
    cardShape: RoundedCornerShape,
    onButtonClick: () -> Unit,
    onCardSizeChanged: (Dp, Dp) -> Unit
) {
    val density = LocalDensity.current

    // The clip comes before onGloballyPositioned, so the reported size is that of the clipped
    // card.
    primaryCard(
        modifier = Modifier
            .clip(cardShape)
            .onGloballyPositioned { coordinates ->
                val width = with(density) { coordinates.size.width.toDp() }
                val height = with(density) { coordinates.size.height.toDp() }

                // Runs after each layout placement with the size converted from pixels to Dp.
                // Assigning equal values does not change mutableStateOf, so an unchanged size does
                // not recompose the header.
                onCardSizeChanged(width, height)
            }
    ) {
        Text(
            text = bannerText,
            style = AirlineDimens.fonts.bannerTextStyle(),
            color = AirlineDimens.colors.bannerTextColor(),
        )

        buttonSection {
            GradientBorderButton(
                buttonText = buttonText,
                onClick = { onButtonClick() }
            )
        }
    }
}


@Composable
private fun GradientBorderButton(
    buttonText: String,
    onClick: () -> Unit
) {
    // Provides the thin outline; the separate shader brush below tints the outer glow.
    val borderGradient = conciergeGradient()
    val shaderBrush = conciergeGradientShaderBrush()
    val arrowIcon = IconItem(
        drawableRes = R.drawable.icon_concierge,
        contentDescription = stringResource(
            id = R.string.concierge_button
        )
    )

    Box(
        modifier = Modifier
            .drawBehind {
                // A new native Paint is created on every draw of this box.
                val paint = Paint()
                // The shader is sized to the current draw area, so the glow gradient stretches
                // with the button.
                val shader = shaderBrush.createShader(size)
                val spread = 30f
                // Alpha on the 0–255 scale, so 100 is about 39% opacity for the glow.
                val alpha = 100

                drawIntoCanvas { canvas ->
                    val expandedWidth = size.width
                    val expandedHeight = size.height

                    paint.shader = shader
                    paint.alpha = alpha
                    // An OUTER blur paints only outside the rounded shape, leaving a 30 px halo
                    // around the button without covering it.
                    paint.maskFilter = BlurMaskFilter(
                        spread,
                        BlurMaskFilter.Blur.OUTER
                    )

                    canvas.nativeCanvas.drawRoundRect(
                        0f,
                        0f,
                        expandedWidth,
                        expandedHeight,
                        cornerRadius.toPx(),
                        cornerRadius.toPx(),
                        paint
                    )
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters here. Clip comes first, so the background, border and click
        // ripple stay inside the rounded shape. Clickable comes before padding, so the padded area
        // is tappable too.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(cornerRadius))
                .background(
                    color = AirlineDimens.colors.buttonBackgroundColor(),
                    shape = RoundedCornerShape(cornerRadius)
                )
                .drawBehind {
                    // Added after the background modifier, so the gradient outline is drawn over
                    // the background fill.
                    drawGradientBorder(borderGradient)
                }
                .clickable(onClick = { onClick() })
                .padding(AirlineDimens.mediumPadding),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallMargin
                )
            ) {
                Text(
                    text = buttonText,
                    style = AirlineDimens.fonts.buttonTextStyle(),
                    color = AirlineDimens.colors.buttonTextColor(),
                )

                PrimaryImage(
                    model = arrowIcon,
                )
            }
        }
    }
}

/**
 * DrawScope extends Density, so this works both inside drawBehind blocks and on the LocalDensity
 * value.
 */
private fun Density.dpToPx(dp: Dp): Float = dp.toPx()

private fun DrawScope.drawGradientBorder(gradient: Brush) {
    val cornerRadiusPx = cornerRadius.toPx()
    // A stroke is centred on its path, so the path's edges are pulled in by half of borderWidth.
    // With a 2 px border on a 200×100 box, the path runs from (2,2) to (198,98).
    val borderWidthPx = AirlineDimens.borderWidth.toPx() / 2

    // Only the top-left radius is given here; the other corners take CornerRadii's defaults.
    drawRoundRectPath(
        bounds = DrawingBounds(
            left = borderWidthPx,
            top = borderWidthPx,
            right = size.width - borderWidthPx,
            bottom = size.height - borderWidthPx
        ),
        radii = CornerRadii(
            topLeft = cornerRadiusPx,
        ),
        style = GradientStyle(
            brush = gradient,
            strokeWidth = 1.dp.toPx()
        )
    )
}

private fun DrawScope.drawGradientCardBorder(gradient: Brush) {
    val borderWidthPx = AirlineDimens.borderWidth.toPx() / 2

    // The radii match the card's RoundedCornerShape: mediumPadding at the top and
    // bottomCornerRadius at the bottom.
    drawRoundRectPath(
        bounds = DrawingBounds(
            left = borderWidthPx,
            top = borderWidthPx,
            right = size.width - borderWidthPx,
            bottom = size.height - borderWidthPx
        ),
        radii = CornerRadii(
            topLeft = AirlineDimens.mediumPadding.toPx(),
            topRight = AirlineDimens.mediumPadding.toPx(),
            bottomRight = bottomCornerRadius.toPx(),
            bottomLeft = bottomCornerRadius.toPx()
        ),
        style = GradientStyle(
            brush = gradient,
            strokeWidth = 7.dp.toPx()
        )
    )
}

private fun DrawScope.drawRoundRectPath(
    bounds: DrawingBounds,
    radii: CornerRadii,
    style: GradientStyle
) {
    val path = buildRoundRectPath(bounds, radii)

    // A non-null strokeWidth draws only the outline at that width. Otherwise the path is filled
    // with the brush at style.alpha.
    if (style.strokeWidth != null) {
        drawPath(
            path = path,
            brush = style.brush,
            style = Stroke(width = style.strokeWidth)
        )
    } else {
        drawPath(
            path = path,
            brush = style.brush,
            alpha = style.alpha
        )
    }
}

private fun buildRoundRectPath(bounds: DrawingBounds, radii: CornerRadii): Path {
    // Builds a new Path on each call. Each corner uses a single value, so every corner is circular
    // rather than elliptical.
    return Path().apply {
        addRoundRect(
            RoundRect(
                left = bounds.left,
                top = bounds.top,
                right = bounds.right,
                bottom = bounds.bottom,
                topLeftCornerRadius = CornerRadius(radii.topLeft),
                topRightCornerRadius = CornerRadius(radii.topRight),
                bottomRightCornerRadius = CornerRadius(radii.bottomRight),
                bottomLeftCornerRadius = CornerRadius(radii.bottomLeft)
            )
        )
    }
}

@Composable
private fun ConciergeBannerPreview() {
    PageView {
        // Renders the banner inside PageView with sample texts and a click handler that does
        // nothing.
        ConciergeBannerView(
            bannerText = "You have a current reservation with your phone # on file.",
            buttonText = "Concierge Hotline",
            onButtonClick = {}
        )
    }
}
