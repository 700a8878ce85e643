/*
 * Overlays an animated confetti effect on arbitrary composable content while a view model's
 * animate flag is true. The container stacks the content and a clipped controller in a Box. The
 * controller reads density, size and color settings from the view model, creates one particle
 * child per loop index, measures each as a narrow full-height strip and spreads the strips across
 * the width. Each particle runs its own infinite transition that drops a gradient-filled, outlined
 * circle down its strip while swinging it sideways, using a random duration and, when the view
 * model gives no colors, random alpha and colors.
 */
package com.cynorix.mobile.library.compose.confetti

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import elrerex.ConfettiColors
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlin.math.roundToInt

@Composable
fun ConfettiContainer(
    particleViewModel: ConfettiViewModel = ConfettiViewModel(),
    content: @Composable () -> Unit) {

    // Content is composed first so the confetti draws above it; matchParentSize sizes the overlay
    // to the content without affecting the Box's own size, and clipToBounds keeps circles drawn
    // past a strip's edges inside the container.
    Box {
        content()

        // When animate turns false the overlay leaves composition, disposing every particle's
        // transition, so a later true value starts the animations over.
        if (particleViewModel.animate.value) {
            ConfettiController(
                modifier = Modifier
                    .matchParentSize()
                    .clipToBounds(),
                particleViewModel = particleViewModel
            )
        }
    }
}

@Preview
@Composable
private fun ConfettiContainerPreview() {
    PageView {
        ConfettiContainer {}
    }
}

@Composable
private fun ConfettiController(modifier: Modifier = Modifier, particleViewModel: ConfettiViewModel) {
    Layout(
        content = {
            val particleCount =
                getParticleCount(particleViewModel.particleDensity.value)
            for (i in 0..particleCount) {
                // With no color list, each argument below falls back on its own: a random alpha, a
                // random warm or cool gradient, and the default outline color.
                val particleColor = particleViewModel.particleColors.value?.random()
                AnimatedConfettiParticle(
                    initialAlpha = particleColor?.particleAlpha ?: getRandomAlpha(),
                    backgroundColors = particleColor?.run {
                        listOf(startColor, endColor)
                    } ?: getRandomParticleColor(),
                    outlineColor = particleColor?.outlineColor
                        ?: AirlineDimens.colors.defaultOutlineColor,
                    durationMillis = getRandomDuration()
                )
            }
        },
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                val placeables = measurables.map { measurable ->
                    val particleSize =
                        getParticleSize(particleViewModel.particleSize.value)
                    // Width is capped at the particle size while height keeps the parent's
                    // maximum, so each particle's Canvas, which fills its max size, becomes a
                    // strip exactly particleSize wide and as tall as the container.
                    val particleConstraints = constraints.copy(
                        minWidth = 0,
                        maxWidth = particleSize,
                        minHeight = 0,
                        maxHeight = constraints.maxHeight
                    )
                    measurable.measure(particleConstraints)
                }
                return layout(constraints.maxWidth, constraints.maxHeight) {
                    // Spread particles horizontally, wrapping back to 10% of the width once past the right margin
                    val startX = constraints.maxWidth / (placeables.size + 1)
                    val endX = constraints.maxWidth
                    var currentX = startX
                    placeables.forEach { placeable ->
                        placeable.place(currentX, 0)
                        // Precedence makes the step maxWidth / ((n + 1) * 0.9), a bit larger than
                        // startX: with maxWidth 1000 and 11 particles, startX is 83 by integer
                        // division and the step is 1000 / 10.8 ≈ 93, so x runs 83, 176, 269 …
                        // until it passes 917 and resets to 100.
                        currentX += (endX / ((placeables.size + 1)).times(0.9f)).roundToInt()
                        if (currentX > endX - startX) currentX = (endX * .1f).roundToInt()
                    }
                }
            }
        }
    )
}

@Composable
private fun AnimatedConfettiParticle(
    initialAlpha: Float,
    backgroundColors: List<Color>,
    outlineColor: Color,
    durationMillis: Int) {
    val infiniteTransition = rememberInfiniteTransition()
    // yOffset scales the strip's vertical center, so in an 800 px strip the circle's center falls
    // from 200 px above the top to the bottom edge, then jumps back.
    val yOffset = infiniteTransition.animateFloat(
        initialValue = -.5f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // The swing lasts a third of the fall and reverses at each end, giving three one-way sweeps
    // per fall.
    val xOffset = infiniteTransition.animateFloat(
        initialValue = -.5f,
        targetValue = .5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis / 3, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    ConfettiParticle(
        backgroundColors = backgroundColors,
        outlineColor = outlineColor,
        xOffset = xOffset.value, yOffset = yOffset.value, alpha = initialAlpha
    )
}

@Composable
private fun ConfettiParticle(
    backgroundColors: List<Color>,
    outlineColor: Color,
    xOffset: Float = 1f,
    yOffset: Float = 1f,
    alpha: Float = 1f
) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // The local size and center shadow the DrawScope properties; size is the radius, half the
        // width, so a 30 px LARGE strip draws a 15 px radius circle.
        val size = size.width / 2
        // x is center.x * (1 + xOffset), so in a 20 px strip the center drifts between 5 and 15
        // px.
        val center = center.copy(
            x = center.x + (center.x * xOffset),
            y = center.y * yOffset
        )
        drawCircle(
            brush = Brush.horizontalGradient(backgroundColors),
            radius = size,
            center = center,
            alpha = alpha
        )
        // The outline is 20% of the radius wide, e.g. 3 px for a 15 px radius, and is drawn over
        // the fill at the same alpha.
        val stroke = Stroke(size * .2f)

        drawCircle(
            color = outlineColor,
            radius = size,
            center = center,
            alpha = alpha,
            style = stroke
        )
    }
}

// Random alpha between 0.1 and 1.0
private fun getRandomAlpha(): Float = java.util.Random().nextFloat() * .9f + .1f

/**
 * Sets the particle loop's bound; more particles also shrink startX and the step, packing strips
 * closer.
 */
private fun getParticleCount(particleDensity: ParticleDensity): Int =
    when (particleDensity) {
        ParticleDensity.HEAVY -> 50
        ParticleDensity.MEDIUM -> 25
        ParticleDensity.LIGHT -> 10
    }

/**
 * Both bounds are inclusive, so a fall takes 1.5 to 3 seconds and each sideways sweep 500 to 1000
 * ms.
 */
private fun getRandomDuration(): Int = (1500..3000).random()

/**
 * Composable because colorResource needs composition; each call picks the warm or cool pair with
 * equal odds.
 */
@Composable
private fun getRandomParticleColor(): List<Color> =
    when ((0..1).random()) {
        0 -> {
            listOf(
                colorResource(id = ConfettiColors.warmStart),
                colorResource(id = ConfettiColors.warmEnd)
            )
        }
        else -> {
            listOf(
                colorResource(id = ConfettiColors.coolStart),
                colorResource(id = ConfettiColors.coolEnd)
            )
        }
    }

// Maximum particle width in pixels
private fun getParticleSize(particleSize: ParticleSize): Int =
    when (particleSize) {
        ParticleSize.LARGE -> 30
        ParticleSize.MEDIUM -> 20
        ParticleSize.SMALL -> 10
    }
