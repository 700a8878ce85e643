/*
 * Renders three ToggleButtonGroups, labelled Disabled, Enabled and Individual Disabled, and each
 * group is driven by its own view model from the constructor. Each label sits above its group in a
 * Column. invoke emits the three Columns one after another without a parent layout, so how they
 * are placed relative to each other depends on the layout the caller invokes this in.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class ToggleButtonDisabledCardsContent(
    private val toggleButtonDisabledCardType: ToggleButtonGroupViewModel,
    private val toggleButtonViewModelCardType: ToggleButtonGroupViewModel,
    private val toggleButtonViewModelIndividualDisable: ToggleButtonGroupViewModel
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This Column spaces its children by mediumMargin, while the other two use xSmallIconSize.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Disabled",
                style = AirlineDimens.fonts.labelStyle()
            )
            ToggleButtonGroup(toggleButtonDisabledCardType)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Enabled",
                style = AirlineDimens.fonts.labelStyle()
            )
            ToggleButtonGroup(toggleButtonViewModelCardType)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Individual Disabled",
                modifier = Modifier.padding(vertical = AirlineDimens.smallMargin),
                style = AirlineDimens.fonts.labelStyle()
            )
            ToggleButtonGroup(toggleButtonViewModelIndividualDisable)
        }
    }
}
