/*
 * Builds two composable lambdas once, inside a singleton object. The first stacks ten sample pill
 * models in a start-aligned column. The second passes that same column lambda to a primary card as
 * its content, so both share one sample list.
 */
package com.cynorix.mobile.library.compose.dayoftravel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object ComposableSingletonsPillViewKt {
    val pillSamplesColumn: @Composable () -> Unit = composableLambdaInstance(
        1327807962,
        false,
        @Composable {
            // The gap between pills reuses the small icon size dimension.
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // Each call renders one pill from a freshly built model, and the order of these
                // calls is the top-to-bottom order on screen.
                PillView(model = skyPriorityPill())
                PillView(model = digitalIDPillModel())
                PillView(model = touchlessPillModel())
                PillView(model = brandMainPillModel())
                PillView(model = brandComfortPillModel())
                PillView(model = edgeCaseSingleElementListPillModel())
                PillView(model = edgeCaseEmptyListPillModel())
                PillView(model = transparentBackgroundPill())
                PillView(model = newTSAPreWithDigitalID())
                PillView(model = newTSAPreWithOutDigitalID())
            }
        }
    ) as @Composable () -> Unit
    /**
     * Takes pillSamplesColumn by reference, so any change to the sample list shows up in this card
     * as well.
     */
    val pillSamplesCard: @Composable () -> Unit = composableLambdaInstance(
        -1591295428,
        false,
        @Composable {
            // Wraps the stacked pills column in a card
            primaryCard(content = pillSamplesColumn)
        }
    ) as @Composable () -> Unit
}
