/*
 * Builds a demo of three expandable views nested inside one another. Every level gets the same
 * ExpandableViewType from the constructor, so one instance shows only the PAGE style or only the
 * CARD style. invoke needs an ElementScope because the outermost ExpandableView is called on it.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ExampleCardDoubleNestedExpandableViewContent(private val expandableType:
                                                            ExpandableViewType) {
    @Composable
    operator fun invoke(expandableView: ElementScope) {
        // The first view's primary content holds the second view. The second view's secondary
        // content holds the third view, whose content is passed as a trailing lambda.
        expandableView.ExpandableView(
            title = "Card Expandable View",
            expandableViewType = expandableType,
            primaryContent = {
                ExpandableView(
                    title = "Card Expandable View 2",
                    expandableViewType = expandableType,
                    primaryContent = {
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)) {
                        }
                    },
                    secondaryContent = {
                        ExpandableView(
                            title = "Page Expandable View 3",
                            expandableViewType = expandableType,
                        ) {
                            // Fixed 100 dp boxes give each level a visible height without real
                            // content.
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp)) {
                            }
                        }
                    }
                )
            }
        )
    }
}
