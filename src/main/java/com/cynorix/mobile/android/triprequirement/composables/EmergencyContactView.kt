/*
 * Renders an emergency-contact section in which a checkbox reveals a form with first name, last
 * name, country picker, phone number, an optional "all passengers" checkbox and an add button.
 * EmergencyContactView owns the reveal state, and EmergencyContactFormView creates and remembers
 * the field view models and the selected country code. The form then hands them to a phone or
 * tablet layout that differs only in arrangement. Both layouts route the button to
 * onAddContactClicked, which validates every field through the validators at the end, records a
 * tracking event, builds a PhoneInfo and passes it to the caller's callback. The country code is
 * shared state that the picker writes and the click handler reads.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import ColorResources.BooleanResourceIds

/**
 * Single-column layout that stacks the four text fields in the order first name, last name,
 * country and phone. The add button sits below them, with the checkbox between only when
 * shouldShowAllPassengers is true.
 */
@Composable
fun EmergencyContactFormPhoneLayout(
    firstNameTextViewModel: TextFieldViewModel,
    lastNameTextViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel,
    emergencyContactCountryTextFieldViewModel: TextFieldViewModel,
    shouldShowAllPassengers: Boolean,
    allPassengersSelected: MutableState<Boolean>,
    selectedCountryCode: MutableState<String>,
    onAddContactClick: (PhoneInfo, isForAll: Boolean) -> Unit,
) {
    // The context is captured during composition so that the click lambda, which runs outside
    // composition, can resolve error strings and build the tracker.
    val context = LocalContext.current
    // The tracker is built from the context on each composition and is passed to the click handler
    // to record which button variant was tapped.
    val omniture = TripRequirementsTracker(TrackingContext(context))
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
        horizontalAlignment = Alignment.Start
    ) {
        primaryTextField(
            textFieldViewModel = firstNameTextViewModel
        )
        primaryTextField(
            textFieldViewModel = lastNameTextViewModel
        )
        primaryTextField(
            textFieldViewModel = emergencyContactCountryTextFieldViewModel
        )
        primaryTextField(
            textFieldViewModel = emergencyContactPhoneTextFieldViewModel
        )
        // When hidden, allPassengersSelected keeps whatever value the caller's state holds, and
        // the click handler still reads it.
        if (shouldShowAllPassengers) {
            Row(
                modifier = Modifier.padding(vertical = AirlineDimens.smallMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                primaryCheckbox(
                    isChecked = allPassengersSelected,
                    text = stringResource(id = ResourceIds.allPassengersLabel)
                )
            }
        }
        // Clicking does nothing visible beyond error states unless all fields validate. The
        // callback fires only after validation succeeds.
        SecondaryButton(
            text = stringResource(id = ResourceIds.addContactLabel),
            onClick = {
                onAddContactClicked(
                    firstNameTextViewModel,
                    lastNameTextViewModel,
                    emergencyContactPhoneTextFieldViewModel,
                    selectedCountryCode,
                    context,
                    onAddContactClick,
                    allPassengersSelected,
                    omniture
                )
            }
        )
    }
}

/**
 * Tablet layout that pairs the fields two per row: first and last name, then country and phone. A
 * final row holds the optional checkbox and the add button.
 */
@Composable
fun EmergencyContactFormTabletLayout(
    firstNameTextViewModel: TextFieldViewModel,
    lastNameTextViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel,
    emergencyContactCountryTextFieldViewModel: TextFieldViewModel,
    shouldShowAllPassengers: Boolean,
    allPassengersSelected: MutableState<Boolean>,
    selectedCountryCode: MutableState<String>,
    onAddContactClick: (PhoneInfo, isForAll: Boolean) -> Unit,
) {
    // The tracker is created here, but the context for the click handler is read separately
    // further down. Both come from the same LocalContext.
    val omniture = TripRequirementsTracker(TrackingContext(LocalContext.current))
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
    ) {
        // Each of the two columns has weight 1F, so each name field takes half the row width minus
        // the spacing.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                primaryTextField(
                    textFieldViewModel = firstNameTextViewModel
                )
            }
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                primaryTextField(
                    textFieldViewModel = lastNameTextViewModel
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                primaryTextField(
                    textFieldViewModel = emergencyContactCountryTextFieldViewModel
                )
            }
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                primaryTextField(
                    textFieldViewModel = emergencyContactPhoneTextFieldViewModel
                )
            }
        }
        // With the checkbox shown, the checkbox column and the button column each get weight 1, so
        // they split the row in half. Without it, the button column is the only weighted child and
        // spans the full width.
        Row(
            modifier = Modifier
                .padding(top = AirlineDimens.smallIconSize)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (shouldShowAllPassengers) {
                Column(
                    modifier = Modifier
                        .padding(vertical = AirlineDimens.smallMargin)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    primaryCheckbox(
                        isChecked = allPassengersSelected,
                        text = stringResource(id = ResourceIds.allPassengersLabel)
                    )
                }
            }
            // Read inside the Row because LocalContext.current can only be accessed during
            // composition, not inside the onClick lambda.
            val context = LocalContext.current
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SecondaryButton(
                    text = stringResource(id = ResourceIds.addContactLabel),
                    onClick = {
                        onAddContactClicked(
                            firstNameTextViewModel,
                            lastNameTextViewModel,
                            emergencyContactPhoneTextFieldViewModel,
                            selectedCountryCode,
                            context,
                            onAddContactClick,
                            allPassengersSelected,
                            omniture
                        )
                    })
            }
        }
    }
}

/** Country picker title "name (+phoneCode)", e.g. "France (+33)"; selections are matched back against it. */
internal fun Country.phonePickerTitle() = "$name (+$phoneCode)"

/**
 * Builds and remembers the form's state, then chooses the tablet or phone layout. A non-null
 * phoneInfo pre-fills the names, phone number and country selection.
 */
@Composable
fun EmergencyContactFormView(
    countries: List<Country>,
    onAddContactClick: (PhoneInfo, Boolean) -> Unit,
    shouldShowAllPassengers: Boolean,
    isTablet: Boolean,
    phoneInfo: PhoneInfo? = null,
) {
    // Every Done action on a text field clears focus through this manager, which dismisses the
    // keyboard instead of moving to the next field.
    val focusManager = LocalFocusManager.current
    // The "all passengers" choice starts unchecked on each entry into composition and is shared by
    // reference with whichever layout is shown.
    val allPassengersSelected = remember {
        mutableStateOf(false)
    }
    val firstNameTitle = stringResource(id = ResourceIds.firstNameLabel)
    // The name and phone view models are remembered without keys. A later change to phoneInfo does
    // not reset their text after first composition.
    val firstNameTextViewModel = remember {
        TextFieldViewModel(
            imeAction = ImeAction.Done,
            value = phoneInfo?.firstName ?: "",
            title = firstNameTitle,
            onImeActionDone = { focusManager.clearFocus() }
        )
    }
    val lastNameTitle = stringResource(id = ResourceIds.lastNameLabel)
    val lastNameTextViewModel = remember {
        TextFieldViewModel(
            imeAction = ImeAction.Done,
            value = phoneInfo?.lastName ?: "",
            title = lastNameTitle,
            onImeActionDone = { focusManager.clearFocus() }
        )
    }
    // Country picker items; the country of the given phone info is preselected
    var secondarySelectedItem: ImageTitle? = null
    // For name "France" and phone code 33 the title is "France (+33)". Picker matching at
    // selection time compares the picked title with this format.
    val items: List<ImageTitle> = countries.map {
        // apply lets the loop flag this item as preselected when its country code equals
        // phoneInfo's. If several countries share that code, the last match wins.
        ImageTitle(title = it.phonePickerTitle()).apply {
            if (phoneInfo?.countryCode?.let { code -> code == it.countryCode } == true)
                secondarySelectedItem = this
        }
    }

    // The picker options are a mutable copy of the mapped items. The list is recomputed each
    // composition, but the remembered view model keeps the copy from its own creation.
    val itemsList: MutableList<ImageTitle> = items.toMutableList()

    // Initial code falls back from phoneInfo's code to the first country's code, then to "". For
    // example, with no phoneInfo and a list starting with France, this holds France's countryCode
    // while the picker shows "France (+33)", so field and state agree.
    val selectedCountryCode = remember { mutableStateOf(phoneInfo?.countryCode ?: countries.firstOrNull()?.countryCode ?: "") }
    val countryTitle = stringResource(id = ResourceIds.countryLabel)
    // Keyed on countries, so a new country list rebuilds the picker with fresh options and default
    // value. selectedCountryCode is remembered without a key and is not reset by that rebuild.
    val emergencyContactCountryTextFieldViewModel = remember(countries) {
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            options = itemsList,
            value = (secondarySelectedItem as? ImageTitle)?.title ?: itemsList.firstOrNull()?.title ?: "",
            title = countryTitle,
            onOptionSelected = { selectedItem ->
                val code = countries.firstOrNull {
                    // The selected title has the form "Name (+code)" and is matched back to the
                    // country whose title it equals. No match stores "" as the code.
                    selectedItem == it.phonePickerTitle()
                }?.countryCode
                selectedCountryCode.value = code ?: ""
            }
        )
    }
    val phoneNumberTitle = stringResource(id = ResourceIds.phoneNumberLabel)
    val emergencyContactPhoneTextFieldViewModel = remember {
        TextFieldViewModel(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            value = phoneInfo?.phoneNumber ?: "",
            title = phoneNumberTitle,
            onImeActionDone = { focusManager.clearFocus() }
        )
    }
    // Both layouts receive the same remembered state, so switching isTablet between compositions
    // keeps the entered text.
    primaryCard {
        if (isTablet) {
            EmergencyContactFormTabletLayout(
                firstNameTextViewModel,
                lastNameTextViewModel,
                emergencyContactPhoneTextFieldViewModel,
                emergencyContactCountryTextFieldViewModel,
                shouldShowAllPassengers,
                allPassengersSelected,
                selectedCountryCode,
                onAddContactClick
            )
        } else {
            EmergencyContactFormPhoneLayout(
                firstNameTextViewModel,
                lastNameTextViewModel,
                emergencyContactPhoneTextFieldViewModel,
                emergencyContactCountryTextFieldViewModel,
                shouldShowAllPassengers,
                allPassengersSelected,
                selectedCountryCode,
                onAddContactClick
            )
        }
    }
}

/**
 * Shows a checkbox and, while it is checked, animates the emergency-contact form into view.
 * editMode is only ever written here, never read.
 */
@Composable
fun EmergencyContactView(
    countries: List<Country>,
    onAddContactClick: (PhoneInfo, Boolean) -> Unit,
    shouldShowAllPassengers: Boolean,
    phoneInfo: PhoneInfo? = null,
    editMode: MutableState<Boolean>
) {
    val context = LocalContext.current
    val omniture = TripRequirementsTracker(TrackingContext(context))
    // The checkbox starts checked when an existing contact is supplied, so the pre-filled form is
    // visible immediately.
    val emergencyContactSelected = remember {
        mutableStateOf(phoneInfo != null)
    }

    Row(
        modifier = Modifier.padding(vertical = AirlineDimens.smallMargin),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The callback reads emergencyContactSelected after primaryCheckbox has been given it. If
        // it reads true, the tap is tracked as adding a contact; otherwise the caller's editMode
        // is set to false.
        primaryCheckbox(
            isChecked = emergencyContactSelected,
            onCheckedChange = {
                if (emergencyContactSelected.value) {
                    omniture.trackAddEmergencyContactCheckboxTap()
                } else {
                    editMode.value = false
                }
            }
        )
    }

    // Unchecking hides the form, and AnimatedVisibility removes its content after the exit
    // animation. Re-checking recreates the form's remembered state from phoneInfo and the country
    // list.
    AnimatedVisibility(visible = emergencyContactSelected.value) {
        EmergencyContactFormView(
            countries = countries,
            onAddContactClick = onAddContactClick,
            shouldShowAllPassengers = shouldShowAllPassengers,
            isTablet = booleanResource(id = BooleanResourceIds.isTablet),
            phoneInfo = phoneInfo
        )
    }
}

/**
 * Click handler shared by both layouts. It validates first and, only on success, tracks the tap,
 * assembles the contact and notifies the caller.
 */
private fun onAddContactClicked(
    firstNameTextViewModel: TextFieldViewModel,
    lastNameTextViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel,
    selectedCountryCode: MutableState<String>,
    context: Context,
    onAddContactClick: (PhoneInfo, Boolean) -> Unit,
    allPassengersSelected: MutableState<Boolean>,
    omniture: TripRequirementsTracker
) {
    // All three fields are validated on every click, so each invalid field gets its error state
    // even when an earlier one already failed.
    val isValid = validateContactFields(
        firstNameTextViewModel, lastNameTextViewModel, emergencyContactPhoneTextFieldViewModel, context
    )
    if (isValid) {
        // Exactly one tracking event fires per successful click: the all-passengers event when the
        // checkbox is set, the add-contact event otherwise.
        if (allPassengersSelected.value) {
            omniture.trackUseForAllPassengersTap()
        } else {
            omniture.trackAddContactTap()
        }
        // The country code comes from the shared state written by the picker, not from the
        // picker's display text. The contact is always built as non-default with phone type
        // "PRIMARY".
        val phoneInfo = PhoneInfo(
            isDefault = false,
            firstName = firstNameTextViewModel.textState.value as String,
            lastName = lastNameTextViewModel.textState.value as String,
            countryCode = selectedCountryCode.value,
            phoneType = "PRIMARY",
            phoneNumber = emergencyContactPhoneTextFieldViewModel.textState.value as String
        )
        // The second argument tells the caller whether to apply the contact to all passengers.
        onAddContactClick(phoneInfo, allPassengersSelected.value)
    }
}

/**
 * Preview of the collapsed section with no countries and no existing contact, so the checkbox
 * starts unchecked.
 */
@Composable
fun EmergencyContactPreview() {
    AirlineTheme(true) {
        EmergencyContactView(
            countries = emptyList(),
            editMode = mutableStateOf(false),
            onAddContactClick = { _, _ ->
            },
            shouldShowAllPassengers = false,
            phoneInfo = null
        )
    }
}

/**
 * Preview of the tablet form with the checkbox row shown. The empty country list leaves the picker
 * with no options and an empty value.
 */
@Composable
fun EmergencyContactTabletPreview() {
    AirlineTheme(true) {
        EmergencyContactFormView(
            countries = emptyList(),
            shouldShowAllPassengers = true,
            isTablet = true,
            onAddContactClick = { _, _ ->
            },

            phoneInfo = null
        )
    }
}

/**
 * A name passes when its text is non-empty. Whitespace is not trimmed, so " " counts as valid.
 */
fun validateName(
    textFieldViewModel: TextFieldViewModel,
    context: Context,
    first: Boolean
): Boolean {
    val isValid = (textFieldViewModel.textState.value as String).isNotEmpty()
    if (!isValid) {
        // first selects the first-name message, otherwise the last-name message. The field is
        // switched to ERROR so the text field renders it.
        textFieldViewModel.errorMessageState.value = if (first) context.getString(ResourceIds.firstNameError) else context.getString(ResourceIds.lastNameError)
        textFieldViewModel.controlState.value = ControlState.ERROR
        return false
    } else {
        // On success, both the message and the control state are reset, which clears errors left
        // by an earlier failed click.
        textFieldViewModel.errorMessageState.value = ""
        textFieldViewModel.controlState.value = ControlState.NORMAL
        return true
    }
}

/**
 * Checks that the phone text has at least seven characters and that every character is a digit.
 */
fun validatePhoneNumber(
    textFieldViewModel: TextFieldViewModel, context: Context
): Boolean {
    // For example, "5551234" passes, "555 1234" fails on the space, and "555123" fails on length.
    // The isNotEmpty check is already implied by the length test.
    val isValid =
        (textFieldViewModel.textState.value as String).isNotEmpty() && (textFieldViewModel.textState.value as String).length >= 7 && (textFieldViewModel.textState.value as String).all { it.isDigit() }
    if (!isValid) {
        // One message covers every failure case: empty, too short or containing non-digits.
        textFieldViewModel.errorMessageState.value = context.getString(ResourceIds.phoneNumberRequiredError)
        textFieldViewModel.controlState.value = ControlState.ERROR
        return false
    } else {
        // Only the control state is set here on success.
        textFieldViewModel.controlState.value = ControlState.NORMAL
        return true
    }
}

/**
 * Returns true only if all three validators pass. Each validator runs before the results are
 * combined, so a single click marks every invalid field at once.
 */
fun validateContactFields(
    firstNameTextViewModel: TextFieldViewModel,
    lastNameTextViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel,
    context: Context,
): Boolean {
    val validFirstName = validateName(firstNameTextViewModel, context, true)
    val validLastName = validateName(lastNameTextViewModel, context, false)
    val validPhone = validatePhoneNumber(emergencyContactPhoneTextFieldViewModel, context)
    // For example, an empty first name with a valid last name and "5551234" yields false, with
    // only the first-name field in ERROR.
    return validFirstName && validLastName && validPhone
}
