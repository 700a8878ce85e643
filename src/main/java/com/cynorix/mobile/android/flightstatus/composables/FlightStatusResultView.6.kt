package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.components.flightdetailsview.FlightDetailsView
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.AirportJoiner
import flight.AirportGateInfo
import flight.FlightDetailsViewModel2
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

@Composable
private fun FlightStatusHeaderSection(flightStatus: CustomFlightLeg, flightIndex: Int, flightStatusListSize: Int) {
    // flightIndex is zero-based and the label shows it one-based, so index 0 in a list of 3 is
    // passed as 1 and 3.
    val indexLabelText = stringResource(ResourceIds3.flightIndexLabel, flightIndex + 1, flightStatusListSize)

    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (indexRow, flightNumber, flightNumberRow, flightStatusText) = createRefs()
        val rowContentModifier = Modifier
            .height(IntrinsicSize.Min)
            .constrainAs(indexRow) {
                start.linkTo(parent.start, margin = noSpacing)
                top.linkTo(parent.top)
            }
        val indexLabelModifier = Modifier
            .clip(RoundedCornerShape(AirlineDimens.xSmallSpacing))
            .constrainAs(flightNumber) {
                start.linkTo(parent.start, margin = noSpacing)
                top.linkTo(parent.top, margin = noSpacing)
            }
        val flightNumberModifier = Modifier
            .padding(start = AirlineDimens.smallMargin)
            .height(IntrinsicSize.Min)
            .constrainAs(flightNumberRow) {
                // The flight number is tied to the index label's top and bottom, so the two stay
                // vertically centred on each other.
                start.linkTo(flightNumber.end, margin = noSpacing)
                top.linkTo(flightNumber.top, margin = noSpacing)
                bottom.linkTo(flightNumber.bottom, margin = noSpacing)
            }
        // The status text spans from the end of the index row to the parent's end and is
        // end-aligned, so it sits at the right of the row.
        val flightStatusModifier = Modifier.constrainAs(flightStatusText) {
            top.linkTo(parent.top)
            start.linkTo(indexRow.end, margin = noSpacing)
            end.linkTo(parent.end, margin = noSpacing)
        }
        Row(rowContentModifier, verticalAlignment = Alignment.CenterVertically) {
            IndexLabel(indexLabelText, indexLabelModifier)
            Text(
                modifier = flightNumberModifier,
                text = flightStatus.flightNumber(),
                style = AirlineDimens.fonts.bold,
            )
            Spacer(modifier = Modifier.width(AirlineDimens.smallSpacing))
            // Vertical divider between the flight number and the airports
            PrimaryDivider(isHorizontal = false)
            Spacer(modifier = Modifier.width(AirlineDimens.smallSpacing))
            Text(
                text = AirportJoiner.formatAirports(listOf(flightStatus.departureCode(), flightStatus.arrivalCode())),
                style = AirlineDimens.fonts.bold
            )
        }
        Text(
            modifier = flightStatusModifier,
            text = flightStatus.flightStatus(),
            textAlign = TextAlign.End,
            style = AirlineDimens.fonts.bold,
            color = flightStatusFontColor(flightStatus.flightStatus(), flightStatus.statusCode())
        )
    }

    // An empty Spacer with top padding only adds a vertical gap of xSmallMargin.
    Spacer(modifier = Modifier.padding(top = AirlineDimens.xSmallMargin))

    Text(
        text = stringResource(ResourceIds3.flightDateLabel, flightStatus.flightDate()),
        color = AirlineDimens.colors.textPrimary,
        style = AirlineDimens.fonts.caption
    )

    Spacer(modifier = Modifier.padding(top = AirlineDimens.mediumPadding))
    PrimaryDivider()
}

/**
 * This opt-in marker means callers must also opt in to ExperimentalAnimationApi.
 */
@ExperimentalAnimationApi
@Composable
private fun FlightStatusInformationSection(
    flightStatusViewModel: FlightStatusViewModel,
    gateTerminalClick: (info: AirportGateInfo) -> Unit = {},
    inBoundFlightClick: (event: InboundFlightClickEvent) -> Unit = { _ -> },
    infoButtonClick: () -> Unit = { },
    amenitiesClick: () -> Unit = {},
    flightStatus: CustomFlightLeg
) {
    // Despite its name, this holds the duration text formatted for the current context, and it is
    // passed on as flightDuration.
    val isTripDetailsFlightStatus = flightStatusViewModel.formatDuration(
        flightStatus.duration(),
        LocalContext.current
    )
    // The two schedule dates take the departure and arrival dates, flightArrivalTimeVisibility
    // takes stabilityBits, and countryCode takes arrivalStatus.
    val flightStatusInformation = FlightDetailsViewModel2(
        departureCity = flightStatus.departureCity(),
        arrivalCity = flightStatus.arrivalCity(),
        status = flightStatus.flightStatus(),
        arrivalMessage = flightStatus.arrivalTimeMessage(),
        departureMessage = flightStatus.departureTimeMessage(),
        scheduleDate = flightStatus.departureDate(),
        scheduleFlightDate = flightStatus.arrivalDate(),
        depart = flightStatus.departureCode(),
        flightDuration = isTripDetailsFlightStatus,
        arrive = flightStatus.arrivalCode(),
        depterminal = flightStatus.departureTerminal(),
        arrterminal = flightStatus.arrivalTerminal(),
        depgate = flightStatus.departureGate(),
        arrgate = flightStatus.arrivalGate(),
        flightArrivalTimeVisibility = flightStatus.stabilityBits(),
        countryCode = flightStatus.arrivalStatus()
    )
    FlightDetailsView(
        gateClick = gateTerminalClick,
        flightDetailsViewModel2= flightStatusInformation
    )

    Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))

    // gateTerminalClick goes only to FlightDetailsView, while the other handlers are passed
    // through to this section.
    FlightStatusViewMoreSection(
        flightStatusViewModel,
        inBoundFlightClick,
        infoButtonClick,
        amenitiesClick,
        flightStatus)
}
