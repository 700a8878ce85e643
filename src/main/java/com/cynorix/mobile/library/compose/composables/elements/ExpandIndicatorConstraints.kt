/*
 * Pins the expand indicator to the parent's end and centers it vertically by linking both top and
 * bottom to the parent. It can be passed wherever a ConstrainScope block is expected.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope

internal object ExpandIndicatorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(expandIndicator: ConstrainScope) {
        with(expandIndicator) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
