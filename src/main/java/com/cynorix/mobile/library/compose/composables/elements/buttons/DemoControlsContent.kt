/*
 * Shows one button that hands the expanded flags of all six demo sections to
 * DemoControlsCollapseAllAction, so a single control acts on every section's state.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DemoControlsContent(
    private val basicButtonsExpanded: MutableState<Boolean>,
    private val utilityButtonsExpanded: MutableState<Boolean>,
    private val overlayButtonsExpanded: MutableState<Boolean>,
    private val usageRulesExpanded: MutableState<Boolean>,
    private val iconButtonsExpanded: MutableState<Boolean>,
    private val variationsExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        SecondaryButton(
            text = "Collapse All Sections",
            onClick = remember(
                basicButtonsExpanded,
                utilityButtonsExpanded,
                overlayButtonsExpanded,
                usageRulesExpanded,
                iconButtonsExpanded,
                variationsExpanded
            ) {
                DemoControlsCollapseAllAction(
                    basicButtonsExpanded,
                    utilityButtonsExpanded,
                    overlayButtonsExpanded,
                    usageRulesExpanded,
                    iconButtonsExpanded,
                    variationsExpanded
                )
            }
        )
    }
}
