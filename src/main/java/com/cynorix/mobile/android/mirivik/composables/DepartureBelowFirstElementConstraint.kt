package com.cynorix.mobile.android.mirivik.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Places an element below [firstElement] with an [AirlineDimens.smallIconSize] margin and pins it
 * to the start and end of its parent.
 */
internal class DepartureBelowFirstElementConstraint(
    private val firstElement: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        // The small icon size doubles as the vertical gap; changing that dimension moves this
        // element.
        top.linkTo(firstElement.bottom, margin = AirlineDimens.smallIconSize)
        // Linking both start and end to parent centres the element horizontally.
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
