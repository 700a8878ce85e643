/*
 * Renders a demo page of progress indicators as a composable lambda held in an internal object.
 * One shared icon item feeds the size and thickness sections. A primary card sits between the
 * large and extra-large sections. The label sections compare three indicators side by side, first
 * without and then with label padding.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.icons.IconItem

internal object ComposableSingletonsProgressIndicator2 {

    /**
     * The icon item is built on each run of the lambda and passed to every helper and indicator
     * that shows a start icon, so changing it updates all of them together.
     */
    val lambda: @Composable () -> Unit = {
        val occupancyCenterIcon = IconItem(
            imageVector = Icons.Filled.Groups,
            contentDescription = "Progress Indicator Icon"
        )
        pageSectionView(sectionTitle = "Basic Usage Default Size") {
            basicDefaultSizeContent(occupancyCenterIcon)
        }
        pageSectionView(sectionTitle = "Basic Usage Large Size") {
            basicLargeSizeContent(occupancyCenterIcon)
        }
        primaryCard(
            content = {
                primaryCardContent()
            }
        )

        pageSectionView(sectionTitle = "Basic Usage Extra Large Size") {
            extraLargeSizeContent(occupancyCenterIcon)
        }

        pageSectionView(
            sectionTitle = "Increased Thickness"
        ) {
            increasedThicknessContent(occupancyCenterIcon)
        }

        pageSectionView(sectionTitle = "Minimum / Maximum Labels") {
            // Absolute.SpaceBetween puts the first indicator at the left edge and the last at the
            // right, and keeps that order in right-to-left layouts.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // At 0.95 progress with labelled steps, this is the only indicator in the row that
                // shows a start icon as well as both label texts.
                ProgressIndicator(
                    progress = 0.95f,
                    steps = labelledSteps(),
                    startLabel = occupancyCenterIcon,
                    startLabelText = "100",
                    endLabelText = "1000"
                )
                // Has the same progress and steps as the first indicator but only an end label
                // text, so the two can be compared.
                ProgressIndicator(
                    progress = 0.95f,
                    steps = labelledSteps(),
                    endLabelText = "1000"
                )
                // At full progress with plain steps; named arguments let the order differ from the
                // calls above.
                ProgressIndicator(
                    steps = plainSteps(),
                    endLabelText = "10k",
                    progress = 1f,
                    startLabelText = "$0",
                )
            }

            // This section is nested inside the previous section's content, so it renders below
            // that row.
            pageSectionView(sectionTitle = "Minimum / Maximum Labels with Padding") {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Mirrors the row above in the same order, adding paddings of 5, 10 and 20 dp
                    // so each indicator can be compared with its unpadded twin.
                    ProgressIndicator(
                        progress = 0.95f,
                        steps = labelledSteps(),
                        startLabel = occupancyCenterIcon,
                        startLabelText = "100",
                        endLabelText = "1000",
                        startLabelPadding = 5.dp,
                        endLabelPadding = 5.dp
                    )
                    ProgressIndicator(
                        progress = 0.95f,
                        steps = labelledSteps(),
                        endLabelText = "1000",
                        startLabelPadding = 10.dp,
                        endLabelPadding = 10.dp
                    )
                    ProgressIndicator(
                        steps = plainSteps(),
                        endLabelText = "10k",
                        progress = 1f,
                        startLabelText = "$0",
                        startLabelPadding = 20.dp,
                        endLabelPadding = 20.dp
                    )
                }
            }
        }
    }
}
