/*
 * Places the header at the parent's top-start corner and stretches it up to the expand indicator's
 * start edge, so the two never overlap. The reference must belong to the same ConstraintLayout.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HeaderContentConstraints(
    private val expandIndicatorReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(header: ConstrainScope) {
        with(header) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(expandIndicatorReference.start)
            // fillToConstraints makes the width span between the start and end links instead of
            // wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
