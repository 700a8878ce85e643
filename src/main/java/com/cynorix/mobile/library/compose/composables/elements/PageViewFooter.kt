/*
 * Builds a footer pinned to the bottom of a Compose page. PageViewFooter picks a modifier and
 * background colour depending on whether the footer is sticky, then passes both to
 * PageFooterShared. PageFooterShared draws a Surface holding optional top content above a padded
 * column of the main content. Sticky footers get a shadow and a clip to FooterShape, which rounds
 * only the top corners, unless the background is transparent. The private examples and
 * FooterPreview show three sticky footers inside AirlineTheme with darkEnabled set.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Page view footer to display persistent elements on the bottom of the screen.
 * A sticky footer gets a rounded, shadowed shape unless its background is transparent.
 */
@Composable
fun PageViewFooter(
    modifier: Modifier = Modifier,
    isFooterSticky: Boolean,
    footerContent: @Composable () -> Unit,
    footerTopContent: (@Composable () -> Unit)? = null,
    isFooterBackgroundTransparent: Boolean = false,
) {
    // In both branches the caller's modifier is chained last, so its padding or size applies
    // inside the footer's own width, shadow and clip.
    val footerModifier = if (isFooterSticky) {
        stickyFooterModifier(modifier, isFooterBackgroundTransparent)
    } else {
        plainFooterModifier(modifier)
    }

    // PageFooterShared ignores this colour and uses Color.Transparent when
    // isFooterBackgroundTransparent is true.
    val footerBackgroundColor = if (isFooterSticky) {
        AirlineDimens.colors.stickyFooterBackground
    } else {
        AirlineDimens.colors.footerBackground
    }

    // The last argument is positional and fills the fifth parameter. That only compiles while the
    // named arguments before it stay in declaration order.
    PageFooterShared(
        footerContent = footerContent,
        footerTopContent = footerTopContent,
        backgroundColor = footerBackgroundColor,
        modifier = footerModifier,
        isFooterBackgroundTransparent
    )
}

// Example usage of PageViewFooter
@Composable
private fun ExampleFooter1(isStickyFooter: Boolean) {
    PageViewFooter(
        isFooterSticky = isStickyFooter,
        footerContent = {
            // Here we reuse our existing buttonSection
            buttonSection {
                Button(onClick = { }) {
                    Text("View Bookings")
                }
            }
        },
        footerTopContent = {
            Text(
                "Notification",
                style = AirlineDimens.fonts.footerMessage
            )
        }
    )
}

@Composable
private fun ExampleFooter2(isStickyFooter: Boolean) {
    PageViewFooter(
        isFooterSticky = isStickyFooter,
        footerContent = {
            // Here we keep a simple button section
            buttonSection {
                Button(onClick = { }) {
                    Text("Book Now")
                }
            }
        },
        footerTopContent = {
            Text(
                "Limited time offer - Save up to 50%",
                style = AirlineDimens.fonts.footerMessage
            )
        }
    )
}

@Composable
private fun ExampleFooter3(isStickyFooter: Boolean) {
    PageViewFooter(
        isFooterSticky = isStickyFooter,
        footerContent = {
                // Here we keep a simple button section
                buttonSection {
                    Button(onClick = { }) {
                        Text("Set up Travel Alerts")
                    }
                }
            },
        footerTopContent = {
            Text(
                "Add your preferred destinations",
                style = AirlineDimens.fonts.footerMessage
            )
        }
    )
}

@Composable
private fun ExampleFooterBody() {
    Text(
        text = "Footer notification message",
        style = AirlineDimens.fonts.textStyle
    )
    buttonSection {
        Button(onClick = { }) {
            Text("Check In")
        }
    }
}

// Combine all examples into one column
@Composable
private fun FooterExamples(isStickyFooter: Boolean) {
    // Stacks the three example footers with mediumMargin between them.
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        ExampleFooter1(isStickyFooter)
        ExampleFooter2(isStickyFooter)
        ExampleFooter3(isStickyFooter)
    }
}

/**
 * Passes true, so only the sticky variant, with the shadow and rounded top, is previewed.
 */
@Composable
fun FooterPreview() {
    AirlineTheme(
        darkEnabled = true
    ) {
        // Pass in our example list for preview
        FooterExamples(true)
    }
}

// UI constants
private val TopCornerRadius = 16.dp
/**
 * A zero bottom radius leaves only the top two corners of the footer rounded.
 */
private val BottomCornerRadius = 0.dp
private val ShadowElevation = 12.dp

/**
 * With the radii above this yields 16.dp top-start and top-end corners and square bottom corners.
 */
fun createFooterShape(): RoundedCornerShape =
    RoundedCornerShape(
        topStart = TopCornerRadius,
        topEnd = TopCornerRadius,
        bottomStart = BottomCornerRadius,
        bottomEnd = BottomCornerRadius
    )

/**
 * Gives a full-width footer with a small top gap and no shadow or clipping.
 */
private fun plainFooterModifier(modifier: Modifier) =
    Modifier
        .fillMaxWidth()
        .padding(top = AirlineDimens.xSmallMargin)
        .then(modifier)

private fun stickyFooterModifier(modifier: Modifier, isFooterBackgroundTransparent: Boolean): Modifier {
    // The shadow is applied before the clip, so it is drawn outside the clipped bounds. Clipping
    // first would cut the shadow off. A transparent footer skips both, so no shadow shows around
    // an invisible background.
    val shapeModifier = if (!isFooterBackgroundTransparent) {
        Modifier
            .shadow(
                elevation = ShadowElevation,
                shape = FooterShape
            )
            .clip(FooterShape)
    } else Modifier

    return Modifier
        .fillMaxWidth()
        .then(shapeModifier)
        .then(modifier)
}

/**
 * Top-level properties initialise in declaration order. This line must stay below the radius
 * constants, or createFooterShape would read them before they are set.
 */
private val FooterShape = createFooterShape()

@Composable
private fun PageFooterShared(
    footerContent: @Composable () -> Unit,
    footerTopContent: @Composable (() -> Unit)? = null,
    backgroundColor: Color,
    modifier: Modifier,
    isFooterBackgroundTransparent: Boolean
) {
    // The content colour comes from the theme, not from backgroundColor, so it is the same for
    // transparent and opaque footers.
    val contentColor = AirlineDimens.colors.contentColor

    Surface(
        modifier = modifier,
        color = if (isFooterBackgroundTransparent) Color.Transparent else backgroundColor,
        contentColor = contentColor
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top content sits outside the padded inner column, so mediumPadding does not
            // apply to it.
            footerTopContent?.invoke()

            // The main content is padded by mediumPadding, and its children are spaced by the
            // smallIconSize dimension.
            Column(
                modifier = Modifier.padding(AirlineDimens.mediumPadding),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start,
                content = { footerContent() }
            )
        }
    }
}
