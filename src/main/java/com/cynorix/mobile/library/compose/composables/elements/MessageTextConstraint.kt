/*
 * Lays out a message text at the top-start of its parent and ends it at the start of the given
 * secondary indicator, so the text stays clear of that indicator.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MessageTextConstraint(private val secondaryIndicator: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(secondaryIndicator.start)
            // fillToConstraints sizes the width to the gap between the parent start and the
            // indicator start, not to the text's own measured width.
            width = Dimension.fillToConstraints
        }
    }
}
