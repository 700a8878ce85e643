package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg
import model.FlightDetails

/**
 * Renders a small link for flight status notifications; with the default handler, tapping it does
 * nothing.
 */
@Composable
private fun FlightStatusNotificationSection(
    flightStatus: CustomFlightLeg,
    notificationButtonClick: (FlightDetails) -> Unit = {},
) = SizedNavigationLink(label = stringResource(ResourceIds3.flightStatusNotificationLabel), size = NavigationLinkSize.SMALL) {
    // Passes the leg's flight number, date and origin to the handler on each tap.
    notificationButtonClick(FlightDetails(flightStatus.flightNumber(), flightStatus.flightDate(), flightStatus.origin()))
}
