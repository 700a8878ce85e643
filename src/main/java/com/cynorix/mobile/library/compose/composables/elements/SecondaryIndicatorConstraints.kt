package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrains the secondary indicator to the top of the parent, and to the end of
 * the parent.
 */
internal object SecondaryIndicatorConstraints : (ConstrainScope) -> Unit
{
    // Only top and end are linked, so the indicator keeps its own width at the parent's end and
    // the message text ends at its start.
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
