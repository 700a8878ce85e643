/*
 * Builds a Compose screen for choosing passengers on a booking from a BaggageSelection model, plus
 * a preview fed by sample data. militaryBaggageView fills the page header from that model, then
 * stacks an instruction text above a selection section. The selection section seeds a remembered
 * state list from the model's selected passengers, lets the radio group toggle entries in it, and
 * passes the final list to confirmSelectedBags when the done button is pressed.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.checkin.viewmodel.BaggageSelection
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.itineraries.Passenger

import app.checkin.callbacks.BagSelectionCallback

/**
 * Renders the screen with the one-passenger sample model from sampleViewModel.
 */
@Composable
private fun militaryBaggagePreview() {
    militaryBaggageView(sampleViewModel())
}

@Composable
fun militaryBaggageView(militaryBaggageViewModel: BaggageSelection) {
    // The title receives the passenger count as its format argument, so a one-passenger list
    // passes 1. The subtitle receives the confirmation number.
    PageView(model = TopAppBarConfig(
        title = stringResource(R.string.ci_baggage_title, militaryBaggageViewModel.passengersList.size),
        subtitle = stringResource(
            R.string.ci_baggage_date, militaryBaggageViewModel.confirmationNumber
        )

    )) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            instructionSection()
            passengerSelectionSection(militaryBaggageViewModel)
        }
    }
}

@Composable
private fun instructionSection() {
    Text(text = stringResource(R.string.ci_dpbc_instruction_without_rate_section), style = AirlineDimens.fonts.bodyStyle)
}

@Composable
private fun passengerSelectionSection(militaryBaggageViewModel: BaggageSelection) {
    // The copy is rebuilt on every recomposition, but only its first contents reach the state list
    // below.
    val selectedPassengers = arrayListOf<Passenger>()
    selectedPassengers.addAll(militaryBaggageViewModel.getSelectedPassengers())
    // The initial selection is only taken over into the state list on first composition
    val multiChoiceSelections = remember {
        selectedPassengers.toMutableStateList()
    }

    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
        // The group reads and updates multiChoiceSelections directly, and each row shows first and
        // last name joined by a space.
        PrimaryRadioGroup(items = militaryBaggageViewModel.passengersList,
            multiChoiceSelections = multiChoiceSelections,
            title = stringResource(id = R.string.ci_fsc_fees_waived_for_message)
        ) { passenger: Passenger ->
            Text(text = "${passenger.firstName} ${passenger.lastName}")
        }

        buttonSection {
            PrimaryButton(
                text = stringResource(id = R.string.ci_done_button)
            ) {
                // The current state list is copied, so the model gets a list separate from the
                // Compose state.
                militaryBaggageViewModel.confirmSelectedBags(multiChoiceSelections.toMutableList() as ArrayList<Passenger>)
            }
        }
    }
}

/**
 * Supplies fixed data and a callback whose method does nothing, so the preview needs no live
 * booking.
 */
private fun sampleViewModel(): BaggageSelection {
    val passenger1 =
        Passenger().apply {
            firstName = "Jordan"
            lastName = "Parker"
        }

    return BaggageSelection(confirmationNumber = "GX4G9V",
        passengersList = listOf(passenger1),
        militaryBaggageInterface = object : BagSelectionCallback {
            override fun backToSelectBags(passengerList: ArrayList<Passenger>) {}
        })
}
