/*
 * Draws a boarding status indicator made of three small dots that pulse in a staggered wave,
 * followed by a boarding icon. A text label periodically takes the place of the dots and icon. One
 * infinite transition drives all three dot alphas, each on a 2000 ms keyframe cycle offset by 0,
 * 500 or 1000 ms. The alpha of the zero-delay dot passes through a derived boolean and a launched
 * effect into a shared flag, which zeroes the dots, removes the icon and composes the fading-in
 * label. A separate static variant shows only the icon image.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.ComposeTextUtils

import elrerex.DrawableIds

import strings.StringIds

/**
 * Renders the animated view inside a page with the dark setting enabled.
 */
@Composable
private fun AnimatedBoardingStatusIconPreview() {
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        )
    ) {
        AnimatedBoardingStatusIconView()
    }
}

/**
 * The outer row places everything FlashingDotTrail emits side by side: the dot row, the icon and
 * the label, all aligned along their bottom edge.
 */
@Composable
fun AnimatedBoardingStatusIconView(color: Color = AirlineDimens.colors.statusIconColor()) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.Bottom
    ) {
        FlashingDotTrail(color)
    }
}

@Composable
private fun FlashingDotTrail(color: Color) {
    val infiniteDotsTransition = rememberInfiniteTransition("Walking trail animated dots")

    // The three alphas share one transition, so their offsets stay fixed relative to each other
    // across every cycle.
    val trailDotWithStartDelay1: State<Float> = animateAlphaWithDelay(1000, infiniteDotsTransition)
    val trailDotWithStartDelay2: State<Float> = animateAlphaWithDelay(500, infiniteDotsTransition)
    val trailDotWithStartDelay3: State<Float> = animateAlphaWithDelay(0, infiniteDotsTransition)
    val isBoardingTextShown = remember { mutableStateOf(false) }
    // derivedStateOf notifies readers only when the comparison flips, not on every animation
    // frame. The zero-delay alpha climbs linearly from 0.1 to 1.0 over 0–500 ms and falls back by
    // 1000 ms, so it is at or above 0.5 from about 222 ms to about 778 ms of each 2000 ms cycle.
    val isAlphaAboveHalf = remember { derivedStateOf { trailDotWithStartDelay3.readAlpha() >= 0.5f }  }
    // The boarding text replaces the dots while the first dot is at least half visible
    LaunchedEffect(isAlphaAboveHalf.value) {
        // The effect restarts each time the boolean flips and copies it into the flag, so the
        // switch lands after the composition that observed the change.
        isBoardingTextShown.value = isAlphaAboveHalf.value
    }

    // Multiplying each dot alpha by this factor hides the dots while the label is shown, yet they
    // keep their space in the row.
    val alpha = if (isBoardingTextShown.value) 0.0f else 1.0f

    Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize), verticalAlignment = Alignment.CenterVertically) {
        // The zero-delay dot is drawn first, so the wave runs left to right, peaking at 500, 1000
        // and 1500 ms.
        TrailDot(color, trailDotWithStartDelay3.readAlpha() * alpha)
        TrailDot(color, trailDotWithStartDelay2.readAlpha() * alpha)
        TrailDot(color, trailDotWithStartDelay1.readAlpha() * alpha)
    }

    if (isBoardingTextShown.value.not()) {
        PrimaryIcon(
            iconItem = IconItem(
                drawableRes = DrawableIds.boardingStatusIcon,
                contentDescription = stringResource(id = StringIds.boardingText)
            ),
            tint = color
        )
    }
    // The target goes to 1 over 100 ms when the flag turns on, but the label leaves composition as
    // soon as the flag turns off, so only the fade-in is visible.
    val transition = animateFloatAsState(
        targetValue = if (isBoardingTextShown.value) 1.0f else 0.0f,
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0,
            easing = LinearEasing
        )
    )
    if (isBoardingTextShown.value) {
        Text(
            text = ComposeTextUtils.toAnnotatedString(
                stringResource(
                    id = StringIds.boardingText
                )
            ),
            modifier = Modifier
                .padding(
                    start = AirlineDimens.smallMargin,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
                .alpha(transition.readAlpha()),
            color = AirlineDimens.colors.statusTextColor(),
            style = AirlineDimens.fonts.statusTextStyle()
        )
    }
}

/**
 * Static alternative that uses the same boarding drawable and description, with the same start
 * margin as the animated label and no dots.
 */
@Composable
fun NonAnimatedBoardingStatusIconView() {
    PrimaryImage(
        model = IconItem(
            drawableRes = DrawableIds.boardingStatusIcon,
            contentDescription = stringResource(id = StringIds.boardingText)
        ),
        modifier = Modifier.padding(
            start = AirlineDimens.smallMargin,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        )
    )
}

@Composable
private fun TrailDot(color: Color, alpha: Float) {
    // Alpha is applied before the background, so the circular fill itself fades.
    Spacer(
        modifier = Modifier
            .size(dotSize)
            .alpha(alpha)
            .background(
                color = color,
                shape = CircleShape
            )
    )
}

private fun State<Float>.readAlpha() = value

/**
 * Each dot sits at 0.1 outside its window, rises linearly to 1.0 over 500 ms, then falls back to
 * 0.1 over the next 500 ms. For example, with delay 500 it stays at 0.1 until 500 ms, reaches 1.0
 * at 1000 ms, returns to 0.1 at 1500 ms and holds there until 2000 ms. With delay 1000 the last
 * keyframe falls exactly on the 2000 ms end.
 */
@Composable
private fun animateAlphaWithDelay(delay: Int, infiniteTransition: InfiniteTransition): State<Float> = infiniteTransition.animateFloat(
    initialValue = 0.1f,
    targetValue = 0.1f,
    animationSpec = infiniteRepeatable(
        animation = keyframes {
            durationMillis = 2000
            0.1f at delay with LinearEasing
            1.0f at delay + 500 with LinearEasing
            0.1f at delay + 1000
        }
    ),
    label = "Walking trail animated dots"
)

/**
 * Diameter of each trail dot, used by TrailDot for its circular background.
 */
private val dotSize = Dp(4.0f)
