/*
 * Supplies a ConstraintLayout constraint block that spans a background element across the parent's
 * full width and matches the vertical extent of the referenced foreground element.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BackgroundContentConstraints(
    private val foregroundContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(foregroundContent.top)
            bottom.linkTo(foregroundContent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints sizes both axes from the linked edges rather than from the
            // element's own content.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
