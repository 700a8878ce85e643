package com.cynorix.mobile.android.mirivik.composables

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins an element to the top, start and end of its parent.
 * Stateless singleton.
 */
internal object DepartureTopConstraint : (ConstrainScope) -> Unit {
    /**
     * An object, not a class: it holds no state, so one instance serves every caller.
     */
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
