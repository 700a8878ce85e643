/*
 * Card building blocks for screens, all sharing one rounded card shape and drawing their colours,
 * spacing and fonts from AirlineDimens. primaryCard stacks an optional background, an optional
 * model-driven header from cardHeader, an optional custom header and then the content.
 * gradientCard and overlayCard are lighter variants: one draws a horizontal gradient behind its
 * content, the other a translucent box without shadow. cardListView stacks items with dividers
 * between them. imageRequest builds a Coil request whose caches and user-agent follow the image
 * settings in ElreRexState.
 */
package com.cynorix.mobile.library.compose.composables.elements

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.ElreRexState
import ff.ColorParser

/**
 * The JVM getter is renamed because the default name for this property's getter would clash with
 * the public getHeaderShape() function at the platform level.
 */
@get:JvmName("headerShapeValue")
internal val headerShape: RoundedCornerShape = RoundedCornerShape(AirlineDimens.getNoMargin())

/** The header shape for the screens outside the kit. */
fun getHeaderShape(): RoundedCornerShape = headerShape

/**
 * Shared by every card here so that the shadow outline and the clipped card corners match.
 */
internal val cardShape: RoundedCornerShape = RoundedCornerShape(AirlineDimens.getSmallSpacing())

/**
 * When borderColor is left equal to the card background, the border is 0 dp wide; any other
 * colour, for example a highlight colour, gives a 1 dp border. The card always fills the width of
 * its parent and casts a shadow whose outline is cardShape.
 */
@Composable
fun primaryCard(
    modifier: Modifier = Modifier,
    header: CardHeaderModel? = null,
    headerOverlay: (@Composable () -> Unit)? = null,
    customHeader: (@Composable () -> Unit)? = null,
    contentColor: Color = AirlineDimens.getColors().getCardContent(),
    backgroundColor: Color = AirlineDimens.getColors().getCardBackground(),
    borderColor: Color = AirlineDimens.getColors().getCardBackground(),
    contentPadded: MutableState<Boolean>? = null,
    background: (@Composable () -> Unit)? = null,
    headerModel: CardHeaderModel? = header,
    content: @Composable () -> Unit
) {
    // headerModel is the screens' other name for header.
    val header = headerModel
    Card(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = AirlineDimens.getCardElevation(), shape = cardShape),
        shape = cardShape,
        contentColor = contentColor,
        backgroundColor = backgroundColor,
        border = BorderStroke(
            width = if (borderColor == AirlineDimens.getColors().getCardBackground()) 0.dp else 1.dp,
            color = borderColor
        )
    ) {
        // The background composable is emitted before the Column, so it is drawn underneath the
        // header and the content.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            background?.invoke()
            Column {
                header?.let {
                    cardHeader(
                        model = it, headerOverlay = headerOverlay,
                        contentColor = contentColor, backgroundColor = backgroundColor
                    )
                }
                customHeader?.invoke()
                // contentPadded is read during composition, so changing its value recomposes the
                // card. A null state or false adds no padding, and true adds medium padding around
                // the content only, not around the headers.
                Column(
                    modifier = if (contentPadded?.value == true) {
                        Modifier.padding(AirlineDimens.getMediumPadding())
                    } else {
                        Modifier
                    }
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Unlike the other cards, this one has no shadow and uses a fixed translucent background colour
 * instead of a themed one. Padding is never zero: it is medium when contentPadded is true and
 * small otherwise.
 */
@Composable
fun overlayCard(
    modifier: Modifier = Modifier,
    contentPadded: Boolean = false,
    contentColor: Color = AirlineDimens.getColors().getOverlayContent(),
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = cardShape,
        contentColor = contentColor,
        backgroundColor = ColorParser.parseHex("#E6504D4C")
    ) {
        Column(
            modifier = Modifier.padding(
                if (contentPadded) {
                    AirlineDimens.getMediumPadding()
                } else {
                    AirlineDimens.getSmallPadding()
                }
            )
        ) {
            content()
        }
    }
}

/**
 * The default backgroundColors list repeats the card background twice, so by default the gradient
 * shows as a flat fill. The border follows the same rule as primaryCard: 0 dp when it matches the
 * card background and 1 dp otherwise.
 */
@Composable
fun gradientCard(
    modifier: Modifier = Modifier,
    contentPadded: Boolean = true,
    contentColor: Color = AirlineDimens.getColors().getCardContent(),
    borderColor: Color = AirlineDimens.getColors().getCardBackground(),
    backgroundColors: List<Color> = listOf(
        AirlineDimens.getColors().getCardBackground(),
        AirlineDimens.getColors().getCardBackground()
    ),
    customHeader: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val borderThickness =
        if (borderColor == AirlineDimens.getColors().getCardBackground()) 0.dp else 1.dp
    Card(
        modifier = modifier.shadow(elevation = AirlineDimens.getCardElevation(), shape = cardShape),
        shape = cardShape,
        contentColor = contentColor,
        backgroundColor = AirlineDimens.getColors().getCardBackground(),
        border = BorderStroke(width = borderThickness, color = borderColor)
    ) {
        // The Surface is transparent so that the gradient painted by its background modifier shows
        // through behind the content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = backgroundColors
                    )
                ),
            color = Color.Transparent
        ) {
            // Unlike primaryCard, the custom header sits outside the padding. Only the content is
            // wrapped in medium padding, and only when contentPadded is true.
            Column {
                customHeader?.invoke()
                if (contentPadded) {
                    Box(modifier = Modifier.padding(AirlineDimens.getMediumPadding())) {
                        content()
                    }
                } else {
                    content()
                }
            }

        }
    }
}

/**
 * The header takes one of two forms. If both imageModel and imageSize are set, it shows the image
 * with the optional overlay on top. Otherwise it shows a row with the title and subtitle followed
 * by a divider. In the image form, headerOverlay is ignored and no divider is drawn.
 */
@Composable
internal fun cardHeader(
    model: CardHeaderModel,
    headerOverlay: (@Composable () -> Unit)? = null,
    contentColor: Color = AirlineDimens.getColors().getCardContent(),
    backgroundColor: Color = AirlineDimens.getColors().getCardBackground()
) {
    Surface(
        color = backgroundColor,
        contentColor = contentColor
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val imgHeader = model.imageModel
            val imgHeaderHeight = model.imageSize
            // The image header is shown only when its height is also provided.
            if (imgHeader != null && imgHeaderHeight != null) {
                Box(
                    modifier = Modifier.height(imgHeaderHeight.height),
                    contentAlignment = Alignment.TopStart
                ) {
                    // If the image model gives no content scale, the image is cropped so that it
                    // fills the fixed header height.
                    PrimaryImage(
                        model = imgHeader,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = imgHeader.contentScale ?: ContentScale.Crop
                    )

                    // The overlay is placed after the image inside the Box, so it is drawn on top
                    // of it, anchored at the top start.
                    headerOverlay?.invoke()
                }
            } else {
                // This branch also runs when imageModel is set but imageSize is missing. In that
                // case the row uses small padding instead of medium.
                Row(
                    modifier = Modifier
                        .padding(
                            when (model.imageModel) {
                                null -> AirlineDimens.getMediumPadding()
                                else -> AirlineDimens.getSmallPadding()
                            }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    model.title?.let {
                        // The title uses the card content colour from the theme rather than the
                        // contentColor passed in, while the subtitle inherits it from the Surface.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = it,
                            color = AirlineDimens.getColors().getCardContent(),
                            style = AirlineDimens.getFonts().getTitle()
                        )
                    }

                    model.subtitle?.let {
                        // With both texts present, the weights are 1 and 0.5, so the title takes
                        // two thirds of the row width and the right-aligned subtitle one third.
                        // Without a title, the subtitle takes the whole row.
                        Text(
                            modifier = Modifier.weight(
                                if (model.title != null) {
                                    .5f
                                } else {
                                    1f
                                }
                            ),
                            text = it,
                            style = AirlineDimens.getFonts().getSubtitle(),
                            textAlign = TextAlign.Right
                        )
                    }
                }
                PrimaryDivider()
            }
        }
    }
}

/**
 * Each element gets `padding` above and below it, with a divider between neighbours. An empty list
 * renders an empty Column.
 */
@Composable
fun <Element> cardListView(
    padding: Dp = AirlineDimens.getSmallMargin(),
    removeTopPadding: Boolean = false,
    data: List<Element>,
    content: @Composable (Element) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        data.forEachIndexed { index, element ->
            val lastIndex = index == data.size - 1
            // For three elements, indices 0 and 1 are followed by a divider and index 2 is not.
            // Index 2 gets small padding below instead of `padding`.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = if (index == 0 && removeTopPadding) {
                            AirlineDimens.getSmallPadding()
                        } else {
                            padding
                        },
                        end = 0.dp,
                        bottom = if (lastIndex) AirlineDimens.getSmallPadding() else padding
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    content(element)
                }
            }

            if (!lastIndex) {
                PrimaryDivider()
            }
        }
    }
}

/**
 * Thin wrapper over the Coil ImageRequest builder-pattern to translate the "overall" image related
 * nuances related to the Cache configuration.
 */
private fun imageRequest(
    url: String,
    context: Context
): ImageRequest {
    // The image settings are read from ElreRexState on each call, so a request reflects the
    // configuration in place when it is built.
    val request = ImageRequest.Builder(context).data(url)
    val userAgent = ElreRexState.config.imageConfig.userAgent
    val memoryCacheEnabled = ElreRexState.config.imageConfig.isMemoryCacheEnabled
    val diskCacheEnabled = ElreRexState.config.imageConfig.isDiskCacheEnabled
    val networkCacheEnabled = ElreRexState.config.imageConfig.isNetworkCacheEnabled
    // Each cache is enabled or disabled by the image settings; enabled caches are keyed by the url.
    if (memoryCacheEnabled) {
        request.memoryCachePolicy(CachePolicy.ENABLED)
        request.memoryCacheKey(url)
    } else {
        request.memoryCachePolicy(CachePolicy.DISABLED)
    }
    if (diskCacheEnabled) {
        request.diskCachePolicy(CachePolicy.ENABLED)
        request.diskCacheKey(url)
    } else {
        request.diskCachePolicy(CachePolicy.DISABLED)
    }
    if (networkCacheEnabled) {
        request.networkCachePolicy(CachePolicy.ENABLED)
    } else {
        request.networkCachePolicy(CachePolicy.DISABLED)
    }
    // The user-agent header is added only when one is configured; otherwise the request keeps the
    // loader's default headers.
    if (userAgent != null) {
        request.setHeader("user-agent", userAgent)
    }
    return request.build()
}

@Composable
fun cardsPreview() {
    // The preview renders an empty page with dark mode enabled and no cards inside it.
    PageView(model = TopAppBarConfig(darkEnabled = true)) {}
}

@Composable
private fun exampleHeaderOverlay() {
    // Two overlay cards are pushed to the two ends of the bottom edge, and the weighted Spacer
    // between them takes up all the remaining width.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(AirlineDimens.getMediumPadding()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        overlayCard {
            Text(
                text = "4.5 / 5.0",
                style = AirlineDimens.getFonts().getTitle(),
                color = AirlineDimens.getColors().getOverlayContent()
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        overlayCard {
            Text(
                text = "$290 / night",
                style = AirlineDimens.getFonts().getTitle(),
                color = AirlineDimens.getColors().getOverlayContent()
            )
        }
    }
}
