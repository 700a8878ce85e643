/*
 * Builds a Compose check-in page for entering a US street address: street and city fields, a state
 * picker, and, for multi-passenger bookings, a checkbox to use the address for all passengers.
 * Each section reads the view model's uiState flow and writes edits back into that state. Each
 * section also stores the TextFieldViewModel it builds on the view model, so that later validation
 * can mark those fields as errors. The add-address button runs isAddressValid and calls the click
 * callback only when the view model reports the address complete. The shared CheckInManager
 * singleton supplies the selected passengers and holds the stored US address.
 */
package com.cynorix.mobile.android.checkin.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.checkin.USAddressStates
import com.cynorix.mobile.android.checkin.viewmodel.USStreetAddressViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.internationalcheckin.State
import com.cynorix.mobile.services.bean.internationalcheckin.USAddress

/**
 * Puts the header and input fields in a column spaced by mediumMargin. The button section comes
 * after that column, inside the same PageView. addUSAddressClick defaults to doing nothing, which
 * the preview relies on.
 */
@Composable
fun uSStreetAddressView(
    addUSAddressClick: () -> Unit = {},
    streetAddressViewModel: USStreetAddressViewModel,
) {
    PageView {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            addressHeaderSection()
            streetAddressTextFieldsSection(streetAddressViewModel)
        }
        addAddressButtonSection(addUSAddressClick, streetAddressViewModel)
    }
}

@Composable
private fun addAddressButtonSection(
    addUSAddressClick: () -> Unit,
    streetAddressViewModel: USStreetAddressViewModel
) {
    buttonSection {
        // The context is read during composition because the click lambda is not composable and
        // cannot read LocalContext itself. isAddressValid needs it to load the error strings.
        val context = LocalContext.current
        PrimaryButton(stringResource(ResourceIds.add_address)) {
            if (isAddressValid(streetAddressViewModel, context)) {
                addUSAddressClick()
            }
        }
    }
}

@Composable
private fun addressForAllPassengersCheckboxSection(streetAddressViewModel: USStreetAddressViewModel) {
    val uiState by streetAddressViewModel.uiState.collectAsState()

    // remember seeds the checkbox from uiState only on the first composition, so later changes to
    // useAddressForAllPassengers in uiState do not reset the box.
    val checkboxState = remember {
        mutableStateOf(
            uiState.useAddressForAllPassengers
        )
    }
    primaryCheckbox(checkboxState, stringResource(id = ResourceIds.use_address_for_all_passengers))
    // This runs on every recomposition, not in a click handler, so the view model always receives
    // the box's current value once the section is drawn.
    streetAddressViewModel.setUseAddressForAllPassengers(checkboxState.value)

    // Unchecking clears the address stored in the shared CheckInManager.
    if (!checkboxState.value) {
        CheckInManager.getInstance().usAddress = null
    }
}

@Composable
private fun addressHeaderSection() {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = ResourceIds.us_street_address_title),
            style = AirlineDimens.fonts.titleStyle
        )
        Text(
            text = stringResource(id = ResourceIds.us_street_address_description),
            style = AirlineDimens.fonts.bodyStyle
        )
    }
}

@Composable
private fun statePickerSection(streetAddressViewModel: USStreetAddressViewModel) {
    val uiState by streetAddressViewModel.uiState.collectAsState()
    val stateValue = uiState.stateName
    // If the entered name matches a cached state while ignoring case, the cached spelling is shown
    // instead. For example, "florida" becomes "Florida". When several entries match, the last one
    // wins; when none match, the entered text stays.
    var selectedStateName = uiState.stateName
    // Take the spelling from the cached state list when it matches the entered name
    streetAddressViewModel.cachedAddress?.states?.filter {
        it?.statename.equals(stateValue, ignoreCase = true)
    }?.forEach {
        selectedStateName = it.statename
    }

    // Rebuilt on each recomposition. Its options come from uiState.stateList, which already starts
    // with the "select state" placeholder inserted by streetAddressTextFieldsSection. A picked
    // option's title is assigned to uiState.stateName.
    val statePickerTextField = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = selectedStateName,
        options = uiState.stateList.map { ImageTitle(title = it.statename) }.toMutableList(),
        title = stringResource(id = ResourceIds.select_state),
        onOptionSelected = { updated ->
            uiState.stateName = updated
        }
    )

    primaryTextField(statePickerTextField)
    // Kept on the view model so that isAddressValid can put this field into the error state. The
    // value is replaced on every recomposition.
    streetAddressViewModel.stateTextField = statePickerTextField
}

@Composable
private fun streetAddressAndCitySection(streetAddressViewModel: USStreetAddressViewModel) {
    val uiState by streetAddressViewModel.uiState.collectAsState()

    // The field values come from uiState, and each edit writes straight back into
    // uiState.streetName or uiState.cityName.
    val streetAddressTextField = TextFieldViewModel(
        value = uiState.streetName,
        title = stringResource(id = ResourceIds.street_address),
        hint = stringResource(id = ResourceIds.street_address_hint),
        onValueChange = { updated ->
            uiState.streetName = updated
        }
    )

    val cityTextField = TextFieldViewModel(
        value = uiState.cityName,
        title = stringResource(id = ResourceIds.city),
        onValueChange = { updated ->
            uiState.cityName = updated
        }
    )
    primaryTextField(streetAddressTextField)
    primaryTextField(cityTextField)

    // Until the first composition these references are unset, so the ?.apply blocks in
    // isAddressValid do nothing for them.
    streetAddressViewModel.streetTextField = streetAddressTextField
    streetAddressViewModel.cityTextField = cityTextField
}

@Composable
private fun streetAddressTextFieldsSection(streetAddressViewModel: USStreetAddressViewModel) {
    val uiState by streetAddressViewModel.uiState.collectAsState()
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        streetAddressAndCitySection(streetAddressViewModel)
        val selectStateLabel = LocalContext.current.getString(ResourceIds.select_state)
        // Adds the localized "select state" label as the first picker entry, with an empty code.
        // Only the first element is checked, and that check stops recomposition from adding it
        // again. For example, [Alabama, Florida] becomes [label, Alabama, Florida], and the next
        // pass finds the label first and adds nothing. Validation treats this label as "no state
        // chosen".
        if (uiState.stateList.firstOrNull()?.statename != selectStateLabel) {
            (uiState.stateList as MutableList<State>).add(0, State().apply {
                statename = selectStateLabel
                statecode = ""
            })
        }
        statePickerSection(streetAddressViewModel)
    }

    val usPassengerList = CheckInManager.getInstance().selectedPassengers
    // The all-passengers checkbox appears only when more than one passenger is selected. With a
    // null list or a single passenger it is hidden, so the earlier state of
    // useAddressForAllPassengers is kept.
    if (usPassengerList != null && usPassengerList.size > 1) {
        addressForAllPassengersCheckboxSection(streetAddressViewModel)
    }
}

@Composable
@Preview
private fun uSStreetAddressViewPreview() {
    // Sample data: a US address and four states. It is passed through USStreetAddressViewModel
    // just as a real screen would pass it.
    val resAddress = USAddressStates()

    val usAddress = USAddress()
    usAddress.city = "Atlanta"
    usAddress.state = "Florida"
    usAddress.streetAddress = "B-12 Avenue Street, 30301"

    resAddress.usAddress = usAddress
    resAddress.states = arrayListOf(
        State().apply {
            statename = "Alabama"
            statecode = "AL"
        },
        State().apply {
            statename = "Florida"
            statecode = "FL"
        },
        State().apply {
            statename = "Georgia"
            statecode = "GA"
        },
        State().apply {
            statename = "New York"
            statecode = "NY"
        }
    )

    val streetAddressViewModel = USStreetAddressViewModel(resAddress)
    uSStreetAddressView(
        streetAddressViewModel = streetAddressViewModel
    )
}

/**
 * Clears errors from any earlier press first. The three checks then run independently, so every
 * blank field gets flagged at once instead of stopping at the first.
 */
private fun isAddressValid(
    streetAddressViewModel: USStreetAddressViewModel,
    context: Context
): Boolean {
    streetAddressViewModel.resetControlStates()
    if (streetAddressViewModel.isStreetBlank()) {
        streetAddressViewModel.streetTextField?.apply {
            controlState.value = ControlState.ERROR
            setErrorText(context.getString(ResourceIds.street_address_required))
        }
    }
    if (streetAddressViewModel.isCityBlank()) {
        streetAddressViewModel.cityTextField?.apply {
            controlState.value = ControlState.ERROR
            setErrorText(context.getString(ResourceIds.city_name_required))
        }
    }
    // The localized placeholder label is passed in so that a picker still showing "select state"
    // counts as unfilled.
    if (streetAddressViewModel.isStateBlankOrDefault(context.getString(ResourceIds.select_state))) {
        streetAddressViewModel.stateTextField?.apply {
            controlState.value = ControlState.ERROR
            setErrorText(context.getString(ResourceIds.state_name_required))
        }
    }
    // The result comes from isAddressComplete, not from the error flags set above. The same
    // placeholder label is passed so that both checks judge the state field the same way.
    return streetAddressViewModel.isAddressComplete(context.getString(ResourceIds.select_state))
}
