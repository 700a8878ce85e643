/*
 * Keeps the scroll state of a horizontal carousel whose position is an Animatable holding a pixel
 * offset, with one item every itemWidth plus spacing pixels. The pointer-input modifier drags that
 * offset, updates the selected index as the drag goes, then springs to an item when the finger
 * lifts. scrollBy moves exactly one item in either direction. Work is launched on the scope passed
 * to setScope, so while it is null, scrollBy and the drag handling do nothing. Item width, spacing
 * and count must be set before gestures can produce valid positions.
 */
package com.cynorix.mobile.library.compose.composables.peekingcarousel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

internal class PeekingCarouselState : CarouselState {
    /**
     * selectedIndex and displayedIndex are always written together in this class, and the select
     * listener receives the same value.
     */
    private val selectedIndex = mutableStateOf(0)
    private val displayedIndex = mutableStateOf(0)
    private val count = mutableStateOf(0)

    private val scale = mutableStateOf(0f)

    /**
     * Fraction of the container width, used by calculateOffsetLimit to let the drag run past the
     * first and last items.
     */
    private val offset = mutableStateOf(0f)

    private val spacing = mutableStateOf(0f)

    private val itemWidth = mutableStateOf(0)

    private val scope: MutableState<CoroutineScope?> = mutableStateOf(null)
    private val onSelectListener: MutableState<(Int) -> Unit> = mutableStateOf({})
    private val animatable = Animatable(0f)
    private val onClickListener: MutableState<(Int) -> Unit> = mutableStateOf({})
    /**
     * A var, because setAnimating swaps in a caller-owned state so that both sides see the same
     * flag.
     */
    private var animating = mutableStateOf(true)
    private val springSpec = SpringSpec<Float>(stiffness = 200f, dampingRatio = 0.75f)
    fun setOffset(offset: Float) {
        this.offset.value = offset
    }

    fun setScope(screenWidthPx: CoroutineScope?) {
        this.scope.value = screenWidthPx
    }

    fun setAnimating(animating: MutableState<Boolean>) {
        this.animating = animating
    }

    /**
     * Moves only the position and leaves the index alone. With itemWidth 300 and spacing 20, index
     * 2 snaps to 640.
     */
    suspend fun snapToIndex(index: Int) {
        animatable.snapTo(index * (itemWidth.value + spacing.value))
    }

    /**
     * Only the sign of delta counts, and its size is ignored. A delta of zero steps forward when
     * that is possible.
     */
    override suspend fun scrollBy(delta: Float) {
        when {
            canScrollForward && delta >= 0 -> snapToNext()
            hasPrevious() && delta < 0 -> snapToPrevious()
        }
    }

    override val canScrollForward: Boolean
        get() {
            return selectedIndex.value + 1 < count.value
        }

    override val currentPosition: Int
        get() {
            return selectedIndex.value
        }

    override val itemCount: Int
        get() {
            return count.value
        }

    fun getSelectedIndex(): MutableState<Int> {
        return selectedIndex
    }

    fun getDisplayedIndex(): MutableState<Int> {
        return displayedIndex
    }

    /**
     * Returns true even when the scope is null and nothing is launched. The index is read inside
     * the coroutine, so it reflects the state at the time it runs.
     */
    private fun snapToNext(): Boolean {
        val screenWidthPx = this.scope.value
        val boolean = true
        if (screenWidthPx != null) {
            screenWidthPx.launch {
                val nextIndex = selectedIndex.value + 1
                animatable.snapTo(nextIndex * (itemWidth.value + spacing.value))
                selectedIndex.value = nextIndex
                displayedIndex.value = nextIndex
                onSelectListener.value.invoke(nextIndex)
            }
        }
        return boolean
    }

    private fun hasPrevious(): Boolean {
        return selectedIndex.value > 0
    }

    private fun snapToPrevious(): Boolean {
        val screenWidthPx = this.scope.value
        val boolean = true
        if (screenWidthPx != null) {
            // The index is checked again inside the coroutine, because it may have changed between
            // the call and the launch.
            screenWidthPx.launch {
                if (selectedIndex.value > 0) {
                    val previousIndex = selectedIndex.value - 1
                    animatable.snapTo(previousIndex * (itemWidth.value + spacing.value))
                    selectedIndex.value = previousIndex
                    displayedIndex.value = previousIndex
                    onSelectListener.value.invoke(previousIndex)
                }
            }
        }
        return boolean
    }

    fun getAnimatable(): Animatable<Float, AnimationVector1D> {
        return this.animatable
    }

    /**
     * This val is built once, so the pointerInput key is the count at the time the state is
     * constructed.
     */
    private val inputModifier: Modifier = Modifier.pointerInput(count.value) {
        // Drag state shared across gestures of this pointer input
        var dragChangeTotal = 0f
        var lastDragMillis = 0L
        awaitEachGesture {
            val velocityTracker = DragVelocityTracker()
            val decay = splineBasedDecay<Float>(this)
            var canScrollToNext = false
            // The click check runs at the start of the following loop. It fires when the event
            // that ended the last gesture was a release and the total movement stayed within 10
            // px.
            if (currentEvent.type == PointerEventType.Release && dragChangeTotal > -10f && dragChangeTotal < 10f) {
                // clicked
                updateClick()
            }
            dragChangeTotal = 0f

            val down = awaitFirstDown(requireUnconsumed = false)
            val offsetLimit = calculateOffsetLimit(this@pointerInput)

            drag(down.id) { change ->
                scope.value?.launch {
                    val dragX = change.dragX
                    val dragDistance = change.dragDistance

                    // Movement is counted once counting has already started, or when more than 200
                    // ms have passed since the last drag event.
                    if (dragChangeTotal != 0f || (change.uptimeMillis - lastDragMillis) > 200) {
                        if (!velocityTracker.hasEnoughPositions()) {
                            animating.value = velocityTracker.isVerticalDrag(change)
                        }

                        dragChangeTotal += dragDistance
                    }

                    lastDragMillis = change.uptimeMillis
                    // The finger's x change is subtracted, so a leftward drag increases the
                    // offset. The result is then clamped to the limits.
                    val newOffset = (animatable.value - dragX).coerceIn(offsetLimit.min, offsetLimit.max)
                    animatable.snapTo(newOffset)
                    updateIndex(animatable.value)
                }
                velocityTracker.addPosition(
                    change.uptimeMillis,
                    change.position
                )
            }
            val velocity = velocityTracker.velocity.x

            scope.value?.launch {
                animating.value = true

                // Projects where a decay fling would land. If that position's remainder within an
                // item exceeds 1/16 of the width (20 px for a 320 px item), a step is allowed.
                if (abs(decay.calculateTargetValue(animatable.value, -velocity).toInt()) % itemWidth.value > itemWidth.value / 16f) {
                    canScrollToNext = true
                }

                val nextIndex = if (velocityTracker.hasHorizontalMovement()) {
                    // compareTo(false) gives 1 when a step is allowed and 0 otherwise, so the
                    // index moves one item against the drag direction or stays put.
                    selectedIndex.value - velocityTracker.getHorizontalDirection() * (canScrollToNext.compareTo(false))
                } else {
                    selectedIndex.value.toFloat()
                }

                // Springs to the chosen item, clamped between the first and last item, starting
                // from the fling velocity. The index is updated on every frame.
                animatable.animateTo(
                    (nextIndex * (getItemWidth() + getSpacing()))
                        .coerceIn(
                            0f,
                            (count.value - 1) * (getItemWidth() + getSpacing())
                        ),
                    springSpec,
                    -velocity
                ) {
                    updateIndex(value)
                }
            }
        }
    }

    fun getModifier(): Modifier {
        return inputModifier
    }

    private val PointerInputChange.dragX get() = positionChange().x
    /**
     * Sums the absolute x and y movement of this event.
     */
    private val PointerInputChange.dragDistance get() = (position - previousPosition).let { abs(it.x) + abs(it.y) }

    private fun itemIndex(indexRaw: Int): Int {
        // Rounds the pixel offset to the nearest item. For example, 650 / 320 ≈ 2.03 gives 2.
        // coerceIn throws if count is below 1.
        return (indexRaw / (itemWidth.value + spacing.value)).roundToInt().coerceIn(0, count.value - 1)
    }

    private fun updateClick() {
        onClickListener.value.invoke(selectedIndex.value)
    }

    fun getItemWidth(): Int {
        return itemWidth.value
    }

    /**
     * The listener fires only when the rounded index actually changes, so frames within the same
     * item stay silent.
     */
    private fun updateIndex(indexRaw: Float) {
        val nextEntryIndex = itemIndex(indexRaw.roundToInt())

        if (nextEntryIndex != selectedIndex.value) {
            selectedIndex.value = nextEntryIndex
            displayedIndex.value = selectedIndex.value
            onSelectListener.value.invoke(nextEntryIndex)
        }
    }

    /**
     * Example: a width of 1080, offset 0.1, item 800, spacing 20 and count 5 give a pad of 140, a
     * minimum of -108 + 140 = 32 and a maximum of 4100 - 972 + 140 = 3268.
     */
    private fun calculateOffsetLimit(scope: PointerInputScope): OffsetLimit {
        val screenWidthPx = scope.size.width
        return with(scope) {
            val multiplierM = -screenWidthPx * offset.value
            val multiplierP =  (count.value) * (itemWidth.value + spacing.value) - (1f - offset.value) * screenWidthPx

            val pad = (screenWidthPx - itemWidth.value) / 2f

            OffsetLimit(multiplierM + pad, multiplierP + pad)
        }
    }


    fun getScale(): Float {
        return scale.value
    }

    fun getSpacing(): Float {
        return spacing.value
    }

    fun getCount(): Int {
        return count.value
    }

    fun getOnClickListener(): (Int) -> Unit {
        return onClickListener.value
    }

    fun getOnSelectListener(): (Int) -> Unit {
        return onSelectListener.value
    }

    fun getOffset(): Float {
        return offset.value
    }

    fun getScope(): CoroutineScope? {
        return scope.value
    }

    fun getAnimating(): MutableState<Boolean> {
        return animating
    }

    /**
     * Changing the width does not move the animatable, so positions computed under the old width
     * stay until the next snap or drag.
     */
    fun setItemWidth(width: Int) {
        itemWidth.value = width
    }

    fun setScale(scale: Float) {
        this.scale.value = scale
    }

    fun setSpacing(spacing: Float) {
        this.spacing.value = spacing
    }

    fun setCount(count: Int) {
        this.count.value = count
    }

    fun setOnClickListener(onClickListener: (Int) -> Unit) {
        this.onClickListener.value = onClickListener
    }

    fun setOnSelectListener(onSelectListener: (Int) -> Unit) {
        this.onSelectListener.value = onSelectListener
    }
}
