/*
 * Pins a foreground element to all four parent edges so it fills the parent's width but keeps its
 * content height, centered vertically when shorter than the parent.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ForegroundContentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
