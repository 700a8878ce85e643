/*
 * Pins a secondary indicator to the top-end corner of its parent, where MessageTextConstraint ends
 * its text.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope

object SecondaryIndicatorConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
