/*
 * Lays out the ExpandableView examples in a start-aligned column spaced by the medium margin. The
 * body card after that column sits outside it, so the calling layout places it and the column's
 * spacing does not apply.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A column of ExpandableView examples, followed by one more primary card.
 */
internal val ComposableSingletonsExpandableViewKt11: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin), horizontalAlignment = Alignment.Start) {
        showExamplePageExpandableViewWithDefaultHeader()
        showExamplePageExpandableViewWithCustomHeader()

        // The header and overlay cards sit between the single-level and double-nested examples,
        // and the column shows its children in call order.
        primaryCard(
            content = cardHeaderLambda
        )
        primaryCard(
            content = cardOverlayLambda
        )
        showExamplePageDoubleNestedExpandableView()
        showExampleCardDoubleNestedExpandableView()
    }

    primaryCard(content = cardBodyLambda)
}
