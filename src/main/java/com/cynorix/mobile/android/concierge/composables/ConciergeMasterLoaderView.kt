/*
 * Shows a loading card whose border gradient shifts back and forth between two theme colours, with
 * a brand logo or a spacer, a loader message and three pulsing dots. ConciergeMasterLoaderView
 * holds two colour Animatables and passes their current values to LoaderCard. It also starts one
 * GradientAnimation coroutine for each Animatable. ProcessingDots runs its own endless coroutine
 * that snaps one dot at a time to a smaller, shifted state.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.concierge.ConciergeColors
import com.cynorix.mobile.android.concierge.ConciergeIcons
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.elements.getHeaderShape
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.delay

/**
 * Stroke width of the gradient border that LoaderCard draws around the card.
 */
private val borderWidth = 1.dp

@Composable
fun ConciergeMasterLoaderView(showBrandLogo: Boolean) {
    val colorStart = colorResource(id = ConciergeColors.gradientStart)
    val colorEnd = colorResource(id =  ConciergeColors.gradientEnd)
    // remember keeps each Animatable across recompositions, so the initial colour is read only
    // once, on the first composition.
    val animationGradient = remember{ Animatable(colorStart)}
    val animationGradient1 = remember { Animatable(colorEnd)}
    // Reading .value here makes this composable recompose on every animation frame, so the border
    // is redrawn with the latest pair of colours.
    val gradientColors = listOf(
        animationGradient.value,
        animationGradient1.value
    )
    LoaderCard(gradientColors, showBrandLogo)
    // The two calls get mirrored pairs, so the Animatables move in opposite directions. For the
    // first 1500 ms each one animates to the colour it already holds, which acts as a hold. From
    // 1500 to 3000 ms the first goes from start to end while the second goes from end to start, so
    // the colours swap.
    GradientAnimation(animationGradient, colorEnd to colorStart)
    GradientAnimation(animationGradient1, colorStart to colorEnd)
}

@Composable
private fun GradientAnimation(
    animationGradient: Animatable<Color, AnimationVector4D>,
    animationColors: Pair<Color, Color>) {
    // Keyed on Unit, the coroutine starts once when the composable enters composition. It is
    // cancelled when the composable leaves, which is the only way the infinite loop stops.
    LaunchedEffect(Unit) {
        // This is the initial leg. Each loop pass then takes 3000 ms: 1500 ms to the first colour
        // of the pair and 1500 ms back to the second.
        animationGradient.animateTo(animationColors.second, animationSpec = tween(1500))
        while (true) {
            animationGradient.animateTo(animationColors.first, animationSpec = tween(1500))
            animationGradient.animateTo(animationColors.second, animationSpec = tween(1500))
        }
    }
}

@Composable
private fun LoaderCard(gradientColors: List<Color>, showBrandLogo: Boolean) {
    gradientCard(
        modifier = Modifier.border(
            borderWidth,
            brush = Brush.horizontalGradient(colors = listOf(gradientColors.first(), gradientColors.last())),
            shape = getHeaderShape()
        )
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without the logo, the Spacer adds vertical padding but no width, which keeps some
            // row height in place of the 36 dp image.
            if (showBrandLogo) PrimaryImage(
                model = IconItem(drawableRes = ConciergeIcons.brandLogo, contentDescription = ""),
                modifier = Modifier.size(36.dp)
            )
            else
                Spacer(modifier = Modifier.padding(vertical = AirlineDimens.getMediumPadding()))
            Text(
                text = stringResource(id = ConciergeStrings.loaderMessage),
                style = AirlineDimens.getFonts().bodyText
            )
            ProcessingDots()
        }
    }
}

@Composable
private fun ProcessingDots() {
    // Passed to Dot as a raw Float, so the offset distance is 0.75 times the offset Animatable's
    // value, in dp.
    val dotOffset = 0.75.dp
    val minScale = .5f
    val maxScale = 1f
    // Used as the resting offset value, 0, rather than as a scale.
    val noScale = .0f

    val firstDotSize = remember { Animatable(maxScale) }
    val firstDotOffset = remember { Animatable(noScale) }
    val secondDotSize = remember { Animatable(maxScale) }
    val thirdDotSize = remember { Animatable(maxScale) }
    val thirdDotOffset = remember { Animatable(noScale) }
    val secondDotOffset = remember { Animatable(noScale) }

    // Shrinks and lifts one dot at a time: first, third, then second
    LaunchedEffect(Unit){
        while (true){
            // snap() makes each change immediate, so every delay is the time that dot stays
            // changed. First is 1000 ms, third is 1500 ms and second is 2000 ms, then all dots
            // rest for 2000 ms, a 6500 ms cycle.
            firstDotSize.animateTo(minScale, animationSpec = snap())
            firstDotOffset.animateTo(maxScale, animationSpec = snap())
            delay(1000)
            firstDotSize.animateTo(maxScale, animationSpec = snap())
            firstDotOffset.animateTo(noScale, animationSpec = snap())
            thirdDotSize.animateTo(minScale, animationSpec = snap())
            thirdDotOffset.animateTo(maxScale, animationSpec = snap())
            delay(1500)
            thirdDotSize.animateTo(maxScale, animationSpec = snap())
            thirdDotOffset.animateTo(noScale, animationSpec = snap())
            secondDotSize.animateTo(minScale, animationSpec = snap())
            secondDotOffset.animateTo(maxScale, animationSpec = snap())
            delay(2000)
            secondDotSize.animateTo(maxScale, animationSpec = snap())
            secondDotOffset.animateTo(noScale, animationSpec = snap())
            delay(2000)
        }
    }

    @Composable
    fun Dot(
        dotHeight: Float,
        dotWidth: Float,
        sizeAnimation: Animatable<Float, AnimationVector1D>,
        alpha: Float,
        offsetAnimation: Animatable<Float, AnimationVector1D>
    ) {
        // Worked example: 0.75 × 1 gives a 0.75 dp offset while the dot is active, and 0.75 × 0
        // gives no offset while it rests.
        val offsetValue = Dp(dotHeight * offsetAnimation.value)
        Spacer(
            Modifier
                .offset(y = offsetValue)
                .size(AirlineDimens.getXSmallMargin())
                .scale(scaleX = dotWidth, scaleY = sizeAnimation.value)
                .background(
                    color = AirlineDimens.getColors().primary.copy(alpha = alpha),
                    shape = CircleShape
                )
        )
    }

    // This local value shifts the whole row down by 2 dp. It is separate from Dot's dotHeight
    // parameter.
    val dotHeight = 2.dp
    val dotMargin = 3.dp
    Row(
        modifier = Modifier
            .offset(y = dotHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Dot(dotOffset.value, 1f,firstDotSize, 1f, firstDotOffset)
        Spacer(modifier = Modifier.width(dotMargin))
        // Alpha falls from 1 to 0.75 to 0.5 across the three dots, left to right.
        Dot(dotOffset.value, 1f, secondDotSize, .75f, secondDotOffset)
        Spacer(modifier = Modifier.width(dotMargin))
        Dot(dotOffset.value, 1f, thirdDotSize, .5f, thirdDotOffset)
    }
}

@Composable
private fun AssistMasterLoaderPreview() = PageView {
}
