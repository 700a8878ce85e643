package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import flightstatusmodels.CustomFlightLeg

private val cardSpacing: Dp = 12.dp

private val noSpacing: Dp = 0.dp

// Lays out the main and sub content side by side in a full-width row.
@Composable
private fun CustomTwoColumnView(
    mainContent: @Composable () -> Unit,
    subContent: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(vertical = AirlineDimens.xSmallMargin)
    ) {
        // SpaceBetween only separates the slots because the row fills the width; without
        // fillMaxWidth they would sit together.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Call order sets position: mainContent at the start edge, subContent at the end.
            mainContent()
            subContent()
        }
    }
}

/**
 * Shows the aircraft name, tappable only when airCraftLink is true; otherwise plain text with no
 * click. The default aircraftClick does nothing.
 */
@Composable
private fun FlightStatusAircraftLink(
    aircraftClick: (String) -> Unit = {},
    flightStatus: CustomFlightLeg,
    airCraftLink: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                top = AirlineDimens.smallMargin
            )
    ) {
        if (airCraftLink) {
            SizedNavigationLink(
                text = flightStatus.aircraftName,
                size = NavigationLinkSize.REGULAR
            ) {
                // The callback receives the aircraft code, not the displayed name.
                aircraftClick(flightStatus.aircraftCode)
            }
        } else {
            Text(
                text = flightStatus.aircraftName,
                style = AirlineDimens.fonts.bodyStyle
            )
        }
    }
}
