/*
 * Renders an upsell page by placing header content above a body built from an app bar config and a
 * content lambda. The column holding both is pinned to every edge of a ConstraintLayout that fills
 * the available height.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import com.cynorix.mobile.library.compose.composables.elements.PageViewBodyContent
import com.cynorix.mobile.library.compose.composables.elements.PageViewHeaderContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig

internal class UpsellPageViewBody(private val headerContent: @Composable () -> Unit,
                                  private val model: TopAppBarConfig, private val content: @Composable () -> Unit) {

    /**
     * As an operator, invoke lets a caller render the page by calling the instance like a
     * composable function.
     */
    @Composable
    operator fun invoke() {
        ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
            val (body) = createRefs()
            Column(modifier = Modifier.constrainAs(body) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                // fillToConstraints sizes the column to the space between its linked parent edges
                // rather than to its content.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                linkTo(parent.top, parent.bottom)
            }) {
                Column(modifier = Modifier.fillMaxHeight()) {
                    // The header is emitted before the body, so it sits above it in the column.
                    PageViewHeaderContent(headerContent)
                    PageViewBodyContent(model, content)
                }
            }
        }

    }
}
