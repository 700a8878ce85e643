package com.cynorix.mobile.android.basemodule.flydeltaui.components.flightdetailsview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import flight.AirportGateInfo
import flight.FlightDetailsViewModel2

/**
 * One flight's departure and arrival side by side: airport code and city, time, date, the delay
 * message and terminal/gate, with the flight's duration between them. A known gate is a link:
 * a tap hands the airport and gate to gateClick (the airport map opens on it).
 */
@Composable
fun FlightDetailsView(
    gateClick: (AirportGateInfo) -> Unit = {},
    flightDetailsViewModel2: FlightDetailsViewModel2
) {
    val model = flightDetailsViewModel2
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        FlightEndpoint(
            code = model.departureCode,
            city = model.departureCity,
            time = model.departureTime,
            date = model.departureDate,
            message = model.departureTimeMessage,
            terminal = model.departureTerminal,
            gate = model.departureGate,
            alignment = Alignment.Start,
            gateClick = gateClick
        )
        Text(text = model.flightDuration, style = AirlineDimens.fonts.caption)
        FlightEndpoint(
            code = model.arrivalCode,
            city = model.arrivalCity,
            time = model.arrivalTime,
            date = model.arrivalDate,
            message = model.arrivalTimeMessage,
            terminal = model.arrivalTerminal,
            gate = model.arrivalGate,
            alignment = Alignment.End,
            gateClick = gateClick
        )
    }
}

@Composable
private fun FlightEndpoint(
    code: String,
    city: String,
    time: String,
    date: String?,
    message: String?,
    terminal: String,
    gate: String,
    alignment: Alignment.Horizontal,
    gateClick: (AirportGateInfo) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = alignment) {
        Text(text = code, style = AirlineDimens.fonts.bold)
        Text(text = city, style = AirlineDimens.fonts.caption)
        Text(text = time, style = AirlineDimens.fonts.bold)
        if (!date.isNullOrEmpty()) {
            Text(text = date, style = AirlineDimens.fonts.caption)
        }
        if (!message.isNullOrEmpty()) {
            Text(text = message, style = AirlineDimens.fonts.caption)
        }
        val terminalGate = terminal.ifEmpty { gate }
        if (gate.isNotEmpty()) {
            SizedNavigationLink(text = terminalGate, size = NavigationLinkSize.SMALL) {
                gateClick(AirportGateInfo(code, gate))
            }
        } else if (terminalGate.isNotEmpty()) {
            Text(text = terminalGate, style = AirlineDimens.fonts.caption)
        }
    }
}
