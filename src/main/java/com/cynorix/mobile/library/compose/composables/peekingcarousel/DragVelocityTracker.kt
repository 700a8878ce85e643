/*
 * Records pointer samples from a drag into a Compose VelocityTracker and a list of positions.
 * Velocity comes from the tracker, while direction and horizontality compare only the first and
 * last recorded positions. Call addPosition for each sample before querying; with fewer than two
 * samples the direction is 0f and horizontal movement is false. isVerticalDrag instead judges one
 * pointer change on its own and ignores the recorded list.
 */
package com.cynorix.mobile.library.compose.composables.peekingcarousel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.sign

/**
 * Class to track drag velocity and direction
 */
internal class DragVelocityTracker(
    private val velocityTracker: VelocityTracker = VelocityTracker()
) {
    /**
     * Every position passed to addPosition, in order; only the first and last are read.
     */
    private val positions = mutableListOf<Offset>()

    fun addPosition(timeMillis: Long, position: Offset) {
        velocityTracker.addPosition(timeMillis, position)
        positions.add(position)
    }

    val velocity : Velocity
        get() = velocityTracker.calculateVelocity()

    fun getHorizontalDirection(): Float {
        return if (positions.size > 1) {
            val firstX = positions[0].x
            val lastX = positions.last().x
            // Example: first x 10 and last x 40 give sign(30) = 1f; a leftward drag gives -1f and
            // equal x gives 0f.
            sign(lastX - firstX)
        } else {
            0f
        }
    }

    fun hasHorizontalMovement(): Boolean {
        return if (positions.size > 1) {
            val firstPosition = positions[0]
            val lastPosition = positions.last()
            isMostlyHorizontal(firstPosition, lastPosition)
        } else {
            false
        }
    }

    private fun isMostlyHorizontal(firstOffset: Offset, lastOffset: Offset): Boolean {
        val xDistance = abs(lastOffset.x - firstOffset.x)
        val yDistance = abs(lastOffset.y - firstOffset.y)

        // Equal distances, including no movement at all, count as not horizontal.
        return xDistance > yDistance
    }

    fun isVerticalDrag(change: PointerInputChange): Boolean {
        val dy = abs(change.position.y - change.previousPosition.y)
        val dx = abs(change.position.x - change.previousPosition.x)
        // Only this change's latest step counts: a move of (3, 5) is vertical.
        return dy > dx
    }

    fun hasEnoughPositions() = positions.size > 1
}
