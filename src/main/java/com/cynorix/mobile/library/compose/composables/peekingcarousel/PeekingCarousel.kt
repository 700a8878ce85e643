/*
 * Lays out a row of composable slides with the selected slide centered and its neighbours peeking
 * in at the edges, and draws a dot indicator beneath. PeekingCarousel copies its parameters into a
 * remembered PeekingCarouselState on every composition, and that state supplies the gesture
 * modifier and the animated offset. A custom Layout measures every slide at a fixed fraction of
 * the width and places only those within view. A LaunchedEffect snaps the state to the initial
 * index after composition. The previews feed it five mock slides and show a toast when one is
 * clicked.
 */
package com.cynorix.mobile.library.compose.composables.peekingcarousel

import android.widget.Toast
import elrerex.AirlineStringResources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.DotIndicatorActive
import com.cynorix.mobile.library.compose.composables.elements.DotIndicatorInactive
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Draws one dot per slide, with the active dot at the slot equal to currentPosition; an
 * out-of-range position gives all inactive dots.
 */
@Composable
private fun DotIndicatorRow(slideCount: Int, currentPosition: MutableState<Int>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        for (position in 0 until slideCount) {
            if (currentPosition.value == position) DotIndicatorActive() else DotIndicatorInactive()
        }
    }
}

@Composable
private fun ExampleSlideViewForPreview(slideIndex: Int) {
    primaryCard {
        Text(
            "Slide: $slideIndex",
            style = AirlineDimens.fonts.textStyle(),
            modifier = Modifier.height(100.dp)
        )
    }
}

// Composable that displays a list of items in a scrolling carousel
@Composable
fun PeekingCarousel(
    items: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
    initialIndex: Int = 0,
    itemSpacing: Dp = AirlineDimens.smallIconSize,
    overshootFraction: Float = 1f,
    onItemSelect: (Int) -> Unit = {},
    onItemClick: (Int) -> Unit = {},
    shouldShowPositionIndicator: Boolean = true,
    isTablet: Boolean = false,
    isVerticalScrollLocked: MutableState<Boolean>,
    disableUserInteraction: Boolean = false,
    animateVisibility: Boolean = true,
    itemFractionValue: Float = 0.92f
) {
    // On tablets the slide width fraction is fixed at 0.47 and itemFractionValue is ignored here,
    // though it still picks the padding formula below.
    val targetItemFractionSelection: Float = if (!isTablet) itemFractionValue else 0.47f
    // The argument checks run only while animateVisibility is true, so a hidden carousel accepts
    // any index or fraction.
    if (animateVisibility) {
        require(initialIndex in items.indices) { stringResource(AirlineStringResources.invalidInitialIndex) }
        require(targetItemFractionSelection > 0 && targetItemFractionSelection <= 1) { stringResource(AirlineStringResources.invalidItemFraction) }
        require(overshootFraction > 0 && targetItemFractionSelection <= 1) { stringResource(AirlineStringResources.invalidOvershootFraction) }
    }

    val targetScope = rememberCoroutineScope()
    val state = rememberPeekingCarouselState()
    val source = rememberInteractionSource()
    // itemIndex holds the last tapped slide and feeds the click callback, while cachedItemIndex
    // feeds the dot indicator; nothing here links the two.
    val itemIndex = remember { mutableStateOf(0) }
    val cachedItemIndex: MutableState<Int> = remember { mutableStateOf(0) }

    // These writes run on every recomposition, so the selected and displayed index are reset to
    // initialIndex each time.
    state.getSelectedIndex().value = initialIndex
    state.getDisplayedIndex().value = initialIndex
    cachedItemIndex.value = state.getDisplayedIndex().value
    state.setCount(items.size)
    state.setScale(targetItemFractionSelection)
    state.setOffset(overshootFraction)
    // Spacing is converted to pixels once here, and the layout below works only in pixels.
    state.setSpacing(with(LocalDensity.current) { itemSpacing.toPx() })
    state.setOnSelectListener(onItemSelect)
    state.setScope(targetScope)
    // The click listener ignores the index passed by the state and reports itemIndex, the slide
    // whose clickable was tapped last; keying remember on both inputs keeps the same lambda across
    // recompositions.
    val onClick = remember(onItemClick, itemIndex) {
        { _: Int -> onItemClick(itemIndex.value) }
    }
    state.setOnClickListener(onClick)
    state.setAnimating(isVerticalScrollLocked)

    AnimatedVisibility(
        visible = animateVisibility, enter = fadeIn(), exit = fadeOut()
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Layout(
                content = {
                    for (index in items.indices) {
                        val item = items[index]
                        val modifier = if (disableUserInteraction) {
                            Modifier
                        } else {
                            // A tap only records the slide index; the click callback is driven
                            // through the state listener set above.
                            val onItemTap = remember(index, itemIndex) {
                                {
                                    setItemIndex(index, itemIndex)
                                }
                            }
                            // The shared interaction source and a null indication mean taps show
                            // no ripple.
                            Modifier.fillMaxWidth()
                                .peekingCarouselSemantics(state)
                                .clickable(interactionSource = source, indication = null, onClick = onItemTap)
                        }
                        Box(modifier, contentAlignment = Alignment.Center) {
                            item()
                        }
                    }
                },
                modifier = modifier
                    .clipToBounds()
                    .then(if (disableUserInteraction) Modifier else state.getModifier())
            ) { measurables, unboundedConstraints ->
                val width = unboundedConstraints.maxWidth()
                // Every slide is measured with the same exact width, so all placeables share one
                // width and differ only in height.
                val itemConstraints = unboundedConstraints.fractionConstraints(state.getScale())
                val placeables = ArrayList<Placeable>(measurables.size)
                for (index in measurables.indices) {
                    val measurable = measurables[index]
                    val measurement = measurable.measure(itemConstraints)
                    placeables.add(measurement)
                }

                // The carousel takes the full available width and the height of the tallest slide.
                val bounds = placeables.tallestSize(width)
                val itemWidth: Int = (width * state.getScale()).roundToInt()
                state.setItemWidth(itemWidth)

                // This is an exact float comparison, so only the default 0.92 gives half-width
                // padding. For example, a 1000px width at 0.8 gives itemWidth 800 and padding
                // round(800 / 1.55) = 516.
                val padding: Int = if (itemFractionValue == 0.92f) {
                    itemWidth / 2
                } else {
                    (itemWidth / 1.55).roundToInt()
                }
                layout(bounds.width, bounds.height) {
                    // On phones the center slide starts at width/2 - padding. With width 1000 and
                    // fraction 0.92, itemWidth is 920, padding 460 and leftPadding 40, which
                    // centres the slide.
                    val leftPadding = if (!isTablet) {
                        width / 2 - padding
                    } else {
                        (width / 4) - padding + state.getSpacing().roundToInt()
                    }

                    // The animatable value is the scroll distance in pixels, subtracted from each
                    // slide's natural position.
                    val offsetValue: Float = state.getAnimatable().value
                    val currentOffset: Int = offsetValue.roundToInt()
                    val spacing: Int = state.getSpacing().roundToInt()
                    val itemWithSpacingWidth: Float = itemWidth + state.getSpacing()
                    // Only the items that fall inside the visible area are placed
                    val itemRange = ceil((offsetValue - itemWidth - leftPadding) / itemWithSpacingWidth)
                        .toInt()
                        .coerceAtLeast(0)
                        .rangeTo(
                            ((offsetValue + width - leftPadding) / itemWithSpacingWidth)
                                .toInt()
                                .coerceAtMost(items.lastIndex)
                        )
                    // Slide n sits at n * (itemWidth + spacing) - offset + leftPadding. In the
                    // example slide 1 lands at 976, leaving 24px of it peeking at the right edge.
                    for (index in itemRange) {
                        val itemX = (itemWidth + spacing)
                            .times(index)
                            .minus(currentOffset)
                            .plus(leftPadding)
                        placeables[index].place(itemX, 0)
                    }
                }
            }
            // The dots follow cachedItemIndex, which is copied from the displayed index during
            // composition.
            if (shouldShowPositionIndicator) DotIndicatorRow(items.size, cachedItemIndex)
        }
    }

    // The snap reruns only when the item list or the initial index changes, not on every
    // recomposition.
    LaunchedEffect(items, initialIndex) {
        state.snapToIndex(initialIndex)
    }
}

@Composable
fun AnimateVisibilityPreview() {
    val visibility = remember { mutableStateOf(true) }
    PeekingCarouselPreview(visibility.value)
}

@Composable
private fun PeekingCarouselTabletPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ) {
        PeekingCarousel(
            items = getMockSlideListForPreview(),
            isTablet = true,
            isVerticalScrollLocked = remember { mutableStateOf(true) }
        )
    }
}

@Composable
fun PeekingCarouselPreview(@PreviewParameter(BooleanPreviewProvider::class) animateVisibility: Boolean? = null) {
    val context = LocalContext.current
    val animateVisibilityToggle = remember { mutableStateOf(animateVisibility) }
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ) {
        val slideList: List<@Composable () -> Unit> = getMockSlideListForPreview()
        Column(
            Modifier
                .padding(AirlineDimens.mediumPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { Text("Slides (${slideList.size})") }
        animateVisibilityToggle.value?.let { value ->
            Row(Modifier.fillMaxWidth(1f), Arrangement.Center, Alignment.Top) {
                Row(Modifier.fillMaxWidth(0.5f), Arrangement.Center, Alignment.Top) {
                    // The lambda is re-created whenever value changes, so each click flips the
                    // flag relative to the value seen in the latest composition.
                    val toggleOnClick = remember(animateVisibilityToggle, value) {
                        {
                            animateVisibilityToggle.value = !value
                        }
                    }
                    PrimaryButton(
                        text = "AnimateVisibility",
                        onClick = toggleOnClick
                    )
                }
            }
        }
        val onItemClick: (index: Int) -> Unit = { index ->
            Toast.makeText(context, "Clicked slide - ${index + 1}", Toast.LENGTH_SHORT).show()
        }
        PeekingCarousel(
            items = slideList,
            initialIndex = 1,
            onItemClick = onItemClick,
            isVerticalScrollLocked = remember { mutableStateOf(true) },
            animateVisibility = animateVisibilityToggle.value ?: true
        )
    }
}

@Composable
internal fun getMockSlideListForPreview(): List<@Composable () -> Unit> {
    val slideList = mutableListOf<@Composable () -> Unit>()
    (1..5).forEach { index ->
        val slideView: @Composable () -> Unit = {
            ExampleSlideViewForPreview(
                index
            )
        }
        slideList.add(slideView)
    }
    return slideList
}

@Composable
private fun rememberInteractionSource(): MutableInteractionSource {
    // Remembering keeps one source across recompositions, so every slide's clickable shares it.
    return remember { MutableInteractionSource() }
}

private fun setItemIndex(index: Int, itemIndex: MutableState<Int>) {
    itemIndex.value = index
}

@Composable
private fun rememberPeekingCarouselState(): PeekingCarouselState {
    // The state is created once per composition position and survives recomposition; its setters
    // are called again on every pass.
    return remember { PeekingCarouselState() }
}

private fun List<Placeable>.tallestSize(dimension: Int): IntSize {
    // An empty list gives height 0, and the width is passed through unchanged.
    val height = maxByOrNull { it.height }?.height ?: 0
    return IntSize(dimension, height)
}

private fun Constraints.maxWidth() = maxWidth
/**
 * Pins the width to a fraction of the max width and allows any height up to the original max. For
 * example, a max width of 1000 at 0.92 gives an exact width of 920.
 */
private fun Constraints.fractionConstraints(itemFraction: Float): Constraints = run {
    val width = (maxWidth() * itemFraction).roundToInt()
    copy(minWidth = width, maxWidth = width, minHeight = 0)
}
