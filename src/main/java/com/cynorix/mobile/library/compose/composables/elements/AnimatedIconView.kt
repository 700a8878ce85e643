/*
 * Draws a circular outline that sweeps from 0 to 360 degrees while a caller-owned boolean state is
 * true, then fades a centered icon in once the sweep completes. One Animatable holds sweep
 * progress from 0 to 1. The Canvas reads it on each frame to size the arc, and a local flag, set
 * only when progress reaches exactly 1, drives AnimatedVisibility for the icon. Turning the state
 * false hides the icon at once and snaps progress back to 0, so turning it true again replays the
 * whole sequence.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * animationState is only read here, never written. Both durations are in milliseconds.
 */
@Composable
fun AnimatedIconView(
    color: Color = AirlineDimens.colors.primary,
    animationState: MutableState<Boolean>,
    animationDurationOutline: Int = 1500,
    animationDurationIcon: Int = 250,
    componentSize: Dp = 120.dp,
    centerImageModel: IconItem =
        IconItem(imageVector = Icons.Filled.Check, contentDescription = ""),
    strokeWidth: Dp = 8.dp,
) {
    // Progress runs from 0 to 1 and is remembered across recompositions, so each branch below
    // continues from the current value.
    val animatable = remember { Animatable(0f) }
    val isVisible = remember { mutableStateOf(false) }
    // For example, 120.dp at density 2 gives 240px, so the radius is 120px.
    val surfaceSize = with(LocalDensity.current) { componentSize.toPx() }
    val radius = surfaceSize / 2
    val widthStroke = with(LocalDensity.current) { strokeWidth.toPx() }

    if (animationState.value) {
        // The key never changes. The effect restarts only because switching branches removes one
        // LaunchedEffect from composition, which cancels it, and adds the other.
        LaunchedEffect(animatable) {
            animatable.animateTo(
                1f,
                tween(
                    durationMillis = animationDurationOutline,
                    easing = LinearEasing
                )
            )
        }
    } else {
        // This is set during composition, so the icon starts its zero-length exit on the same
        // pass.
        isVisible.value = false
        LaunchedEffect(animatable) {
            animatable.snapTo(0f)
        }
    }

    // The icon appears only once the outline has been drawn completely.
    if (animationState.value && animatable.value.toDouble() == 1.0)
        // The exact comparison holds because animateTo finishes on its target value of 1f.
        isVisible.value = true

    Box(
        modifier = Modifier
            .size(componentSize),
        contentAlignment = Alignment.Center,
    ) {

        // The arc's topLeft is computed from the canvas center, so the circle stays centered on
        // the canvas whatever the padding is.
        Canvas(
            modifier = Modifier
                .padding(strokeWidth * 2)
                .fillMaxWidth()
                .height(componentSize)
        ) {
            // A progress of 0.25 gives a 90-degree arc. The sweep starts at angle 0, the three
            // o'clock position, and runs clockwise.
            val sweepAngle = animatable.value * 360f
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(center.x - radius, center.y - radius),
                size = Size(surfaceSize, surfaceSize),
                style = Stroke(widthStroke)
            )
        }

        // The column is three quarters of the component size, so 120.dp gives 90.dp.
        Column(
            modifier = Modifier.size(componentSize / 4 * 3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The enter fade uses animationDurationIcon. The exit takes 0 ms, so the icon vanishes
            // as soon as the state turns false.
            AnimatedVisibility(
                visible = isVisible.value,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = animationDurationIcon,
                        easing = LinearEasing
                    )
                ),
                exit = fadeOut(animationSpec = tween(durationMillis = 0, easing = LinearEasing))
            ) {
                PrimaryIcon(
                    iconItem = centerImageModel,
                    modifier = Modifier.size(componentSize / 4 * 3),
                    tint = color
                )
            }
        }
    }
}
