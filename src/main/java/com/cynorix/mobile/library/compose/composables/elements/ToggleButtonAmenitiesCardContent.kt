/*
 * Renders a heading above a ToggleButtonGroup in one Column, and the group's buttons and state
 * come wholly from the view model given to the constructor.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class ToggleButtonAmenitiesCardContent(
    private val toggleButtonAmenitiesCardType: ToggleButtonGroupViewModel
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Amenities Card Style",
                style = AirlineDimens.fonts.titleStyle()
            )
            ToggleButtonGroup(toggleButtonAmenitiesCardType)
        }
    }
}
