package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the message text to the top of the parent, to the start of the parent, and to
 * the start of the secondary indicator reference.
 *
 * Stretches the text to the constraints.
 *
 * @param secondaryIndicator Constrained layout reference of the secondary indicator
 * view
 */
internal class MessageTextConstraints (
    private val secondaryIndicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit
{
    // Width spans from the parent's start to the indicator's start, so long text wraps before the
    // indicator instead of running under it.
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(secondaryIndicator.start)
        constrainAs.width = Dimension.fillToConstraints
    }
}
