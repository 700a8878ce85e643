/*
 * Renders the chat header as a row with an avatar on the left and a headline on the right. A
 * non-empty agentName switches both halves to the live-agent form: LiveAgentIcon draws the name's
 * first character over an image, and the headline shows the name. Otherwise the concierge avatar
 * sits over a blurred gradient circle, and the headline comes from the string resource. When
 * isLoading is true, a Crossfade swaps the headline for LoadingDots, whose three dots fade in turn
 * on one shared infinite transition.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.android.flydeltaui.common.composables.conciergeGradient
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Preview of the header shown within chat
 *
 * @see [ConciergeHeaderView]
 */
@Preview
@Composable
fun ConciergeHeaderPreview() {
    // All defaults apply here, so the preview shows the concierge branch with the resource heading
    // and no loading dots.
    PageView {
        ConciergeHeaderView()
    }
}

/**
 * View that displays header within chat
 *
 * @param isLoading indicate if headline text should be replaced with loading dots
 * @param textStyle style to set to headline of header
 * @param textColor text color to set
 * @param conciergeAvatarHeading text to show in headline of view
 * @param agentName name of live agent to show instead of [conciergeAvatarHeading]
 */
@Composable
@Suppress("MagicNumber")
fun ConciergeHeaderView(
    isLoading: Boolean = false,
    textStyle: TextStyle = AirlineDimens.fonts.headline,
    textColor: Color = AirlineDimens.colors.primaryText,
    @StringRes conciergeAvatarHeading: Int = ChatStrings.conciergeHeading,
    agentName: String = "",
) {
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The brush is obtained in the composable scope and then captured by the Canvas draw block
        // below.
        val borderGradient = conciergeGradient()
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Only the empty string selects the concierge branch, so first() always has a
            // character to take; for "Alex" the icon shows 'A'.
            if (agentName != "") LiveAgentIcon(agentName.first()) else {
                // zIndex 2 draws the avatar above the Canvas that follows it in the Box, so the
                // blurred circle becomes a halo behind it rather than a cover over it.
                PrimaryImage(
                    model = IconItem(drawableRes = ChatDrawables.conciergeAvatar, contentDescription = ""),
                    modifier = Modifier
                        .size(36.dp)
                        .zIndex(2f),
                )
                // The radius of 46f is in pixels, not dp, so the glow size depends on density. At
                // density 2, the 54dp canvas is 108px, and a 46px radius gives a 46dp-wide circle,
                // which reaches 5dp past each side of the 36dp avatar before the blur softens it.
                Canvas(
                    modifier = Modifier
                        .size(54.dp)
                        .blur(5.dp)
                ) {
                    drawCircle(brush = borderGradient, radius = 46f, style = Fill)
                }
            }
        }
        // The lambda receives the target state, so the content fades between dots and text each
        // time isLoading flips.
        Crossfade(isLoading) {
            if (it) LoadingDots() else {
                // Uses the same empty check as the avatar, so the name and the initial always
                // appear together.
                Text(
                    text = if (agentName != "") agentName else stringResource(id = conciergeAvatarHeading),
                    color = textColor,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * View that draws box with logo and [agentName] over the logo.
 * @param agentName initial to show over logo
 */
@Composable
@Suppress("MagicNumber")
private fun LiveAgentIcon(agentName: Char) {
    // Remembered so the drawWithContent block below can measure and draw the outlined initial with
    // the same measurer across recompositions.
    val textMeasurer = rememberTextMeasurer()
    val smallLabelsLSemibold = AirlineDimens.fonts.smallLabelsLSemibold
    val stroke1 = AirlineDimens.colors.stroke1
    Box(
        modifier = Modifier.size(54.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = ChatDrawables.liveAgentAvatar),
            contentDescription = "",
            modifier = Modifier
                .size(36.dp)
                .drawBehind {
                    // The circle has a 16dp radius and is raised by 15% of the image height. For
                    // the 36dp image that is 5.4dp, which matches the Text offset below, so the
                    // initial sits on the white disc.
                    drawCircle(
                        Color.White,
                        16.dp.toPx(),
                        center.copy(y = center.y - (0.15f * size.height))
                    )
                }
        )
        // The Text is drawn twice: drawWithContent first paints a stroked copy in stroke1, then
        // the normal glyph. zIndex 1 keeps both above the image.
        Text(
            text = agentName.toString().uppercase(),
            modifier = Modifier
                .zIndex(1f)
                .offset(y = -5.4.dp)
                .drawWithContent {
                    // Stroke is centred on the glyph edge, so after the fill covers the inner
                    // half, only the outer half shows as a border.
                    val stroke = Stroke(width = AirlineDimens.borderWidth.toPx())
                    drawText(
                        textMeasurer = textMeasurer,
                        text = agentName.toString().uppercase(),
                        style = smallLabelsLSemibold.copy(color = stroke1, drawStyle = stroke)
                    )
                    // Called after the stroked text so the fill lands on top; reversing the order
                    // would draw the outline over the letter.
                    drawContent()
                },
            style = AirlineDimens.fonts.smallLabelsLSemibold,
        )
    }
}

/**
 * View that draws dots that looks loading
 */
@Composable
private fun LoadingDots() {
    // A single transition drives all three dots, so their timelines stay in step.
    val loadingTransition = rememberInfiniteTransition(label = "LoadingAnimation")
    val firstLoaderDot by loadingTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            keyframes {
                // All three dots use the same delay and duration, so their keyframe times line up.
                // Tracing the timeline: at 0 all dots are bright; by 200 the first has dimmed; by
                // 400 the second; by 600 the third; at 800 the cycle restarts.
                delayMillis = 100
                durationMillis = 800
                1.0f at 0
                0.3f at 200
                0.3f at 400
                0.3f at 600
                0.3f at 800
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "ConciergeFirstLoaderDot"
    )
    // Holds full alpha until 200, then dims to 0.3 by 400, one step after the first dot.
    val secondLoaderDot by loadingTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            keyframes {
                delayMillis = 100
                durationMillis = 800
                1.0f at 0
                1.0f at 200
                0.3f at 400
                0.3f at 600
                0.3f at 800
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "ConciergeSecondLoaderDot"
    )
    // Holds full alpha until 400, then dims to 0.3 by 600, the last dot in the wave.
    val thirdLoaderDot by loadingTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            keyframes {
                delayMillis = 100
                durationMillis = 800
                1.0f at 0
                1.0f at 200
                1.0f at 400
                0.3f at 600
                0.3f at 800
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "ConciergeThirdLoaderDot"
    )

    /**
     * Draw a dot with desired alpha
     *
     * @param alpha desired alpha to draw the dot
     */
    @Composable
    @Suppress("MagicNumber")
    fun Dot(alpha: Float) {
        // A 10dp Spacer with a circular background forms each dot, and alpha scales the loadingDot
        // color.
        Spacer(
            Modifier
                .size(10.dp)
                .background(AirlineDimens.colors.loadingDot.copy(alpha = alpha), CircleShape)
        )
    }

    // The three 10dp dots plus two 3dp gaps give a 36dp-wide row.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Dot(firstLoaderDot)
        Spacer(Modifier.width(3.dp))
        Dot(secondLoaderDot)
        Spacer(Modifier.width(3.dp))
        Dot(thirdLoaderDot)
    }
}
