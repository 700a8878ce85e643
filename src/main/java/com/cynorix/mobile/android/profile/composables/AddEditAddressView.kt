/*
 * Renders the add/edit address form, checks every field when Save is tapped, and turns the form
 * into the two request bodies that AddressFormViewModel sends to add, update or delete an address.
 * AddEditAddressView builds one TextFieldViewModel per field and stores most of them on the view
 * model. From the chosen country it picks which state and zip/postal field instances are shown and
 * later checked. While composing it writes visibility flags (stateFieldVisible,
 * countryFieldVisible, addressFieldVisible, zipFieldVisible) that the private validate functions
 * read at click time, so those functions rely on the form having been composed first. Each
 * validator sets error text on its own field and returns whether it passed; addAddress,
 * updateAddress and the delete button then share the same state-code split and field mapping.
 */
package com.cynorix.mobile.android.profile.composables

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import app.referencedata.CountryCodes
import app.referencedata.States

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.profile.model.Addresses
import com.cynorix.mobile.android.core.domain.profile.model.ManageAddresses
import com.cynorix.mobile.android.core.domain.profile.request.AddressRequest
import com.cynorix.mobile.android.core.domain.profile.request.AddressesRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import resources.StringIds

/**
 * Chooses the single state value for the ManageAddresses bodies from the (state, province) pair
 * returned by splitStateForCountry. The first element wins only when it is set and the second is
 * null; in every other case the second is returned. Examples: ("GA", null) gives "GA"; (null,
 * "ON") gives "ON"; ("A", "B") gives "B"; (null, null) gives null.
 */
private fun pickAddressLine(stateAddressLine: Pair<String?, String?>): String? =
    if (stateAddressLine.first != null && stateAddressLine.second == null) {
        stateAddressLine.first
    } else {
        stateAddressLine.second
    }

/**
 * Turns the state/province text into a code for splitStateForCountry. The branch is chosen from
 * typeField.text, which is the country picker's text. The two United States spellings go through
 * getStateCodeByName, the two United Kingdom spellings go through getUkStateCodeByName, and any
 * other country goes through the view model's resolveStateCode(). A null from whichever lookup ran
 * becomes an empty string, so the caller always receives a non-null String.
 */
private fun resolveStateName(
    addEditAddressViewModel: AddressFormViewModel,
    listStateObject: States
): String =
    when (addEditAddressViewModel.typeField.text) {
        "United States", "US" -> listStateObject.getStateCodeByName(addEditAddressViewModel.stateValue.value)
        "United Kingdom", "GB" -> listStateObject.getUkStateCodeByName(addEditAddressViewModel.stateValue.value)
        else -> addEditAddressViewModel.resolveStateCode()
    } ?: ""

/**
 * Sets one of two messages on the given field: conditionalErrorMessage when
 * isConditionalCheckValid is true, otherwise defaultErrorMessage. Callers give the flag different
 * meanings. In validateStateProvince it means "value is blank" in two calls and "county layout is
 * showing" in a third, so the order of the message pair must match each caller's flag.
 */
private fun setConditionalError(
    stateProvinceListPicker: TextFieldViewModel,
    isConditionalCheckValid: Boolean,
    conditionalErrorMessage: String,
    defaultErrorMessage: String
) {
    if (isConditionalCheckValid) {
        stateProvinceListPicker.setErrorText(conditionalErrorMessage)
    } else {
        stateProvinceListPicker.setErrorText(defaultErrorMessage)
    }
}

/**
 * Checks the first address line in three steps and stops at the first that fails: empty, then the
 * field's validate(), then a 40-character cap. Only the two later steps force ControlState.ERROR.
 */
private fun validateAddressOne(context: Context, addEditAddressViewModel: AddressFormViewModel): Boolean {
    var isAddressOneValid =
        addEditAddressViewModel.addressLine1Field.validate()
    // Empty case: only the required message is set, and the function returns whatever validate()
    // returned.
    if (addEditAddressViewModel.addressLine1Field.isEmpty()) {
        addEditAddressViewModel.addressLine1Field.setErrorText(
            context.getString(StringResources.address_one_required_contact_info)
        )
    } else {
        if (!isAddressOneValid) {
            addEditAddressViewModel.addressLine1Field.controlState.value = ControlState.ERROR
            addEditAddressViewModel.addressLine1Field.setErrorText(
                context.getString(StringResources.address_one_invalid)
            )
        } else {
            // The cap is 40 characters. A 41-character line that passed validate() is still marked
            // as an error here, and the result is flipped to false.
            if (addEditAddressViewModel.addressLine1.value.length > "40".toInt()) {
                addEditAddressViewModel.addressLine1Field.controlState.value = ControlState.ERROR
                addEditAddressViewModel.addressLine1Field.setErrorText(
                    context.getString(StringResources.address_one_max_chars)
                )
                isAddressOneValid = false
            }
        }
    }
    return isAddressOneValid
}

/**
 * Unlike line one, there is no empty check, so line two never gets a required message. A failed
 * validate() sets the invalid message, and a passing value longer than 40 characters is rejected
 * with the max-chars message.
 */
private fun validateAddressTwo(context: Context, addEditAddressViewModel: AddressFormViewModel): Boolean {
    var isAddressTwoValid =
        addEditAddressViewModel.addressLine2Field.validate()
    if (!isAddressTwoValid) {
        addEditAddressViewModel.addressLine2Field.controlState.value = ControlState.ERROR
        addEditAddressViewModel.addressLine2Field.setErrorText(
            context.getString(StringResources.address_two_invalid)
        )
    } else {
        if (addEditAddressViewModel.addressLine2.value.length > "40".toInt()) {
            addEditAddressViewModel.addressLine2Field.controlState.value = ControlState.ERROR
            addEditAddressViewModel.addressLine2Field.setErrorText(
                context.getString(StringResources.address_two_max_chars)
            )
            isAddressTwoValid = false
        }
    }
    return isAddressTwoValid
}

/**
 * aliasField holds the address-type picker given to setAliasField, not the optional alias text
 * box, so this reports a missing address type. Only the error text is set; ControlState is not
 * touched here.
 */
private fun validateAddressType(context: Context, addEditAddressViewModel: AddressFormViewModel): Boolean {
    val isAddressTypeValid =
        addEditAddressViewModel.aliasField.validate()
    if (!isAddressTypeValid) {
        addEditAddressViewModel.aliasField.setErrorText(context.getString(StringResources.address_type_required))
    }
    return isAddressTypeValid
}

/**
 * addressLine4Field is the city field. The checks run in the same order as validateAddressOne:
 * empty gives city_required, a failed validate() gives city_invalid, and a passing value over 40
 * characters gives city_max_chars and returns false.
 */
private fun validateCity(context: Context, addEditAddressViewModel: AddressFormViewModel): Boolean {
    var isCityValid = addEditAddressViewModel.addressLine4Field.validate()
    if (addEditAddressViewModel.addressLine4Field.isEmpty()) {
        addEditAddressViewModel.addressLine4Field.setErrorText(
            context.getString(StringResources.city_required)
        )
    } else {
        if (!isCityValid) {
            addEditAddressViewModel.addressLine4Field.controlState.value = ControlState.ERROR
            addEditAddressViewModel.addressLine4Field.setErrorText(
                context.getString(StringResources.city_invalid)
            )
        } else {
            if (addEditAddressViewModel.addressLine4.value.length > "40".toInt()) {
                addEditAddressViewModel.addressLine4Field.controlState.value = ControlState.ERROR
                addEditAddressViewModel.addressLine4Field.setErrorText(
                    context.getString(StringResources.city_max_chars)
                )
                isCityValid = false
            }
        }
    }
    return isCityValid
}

/**
 * The company name is checked against its pattern only when zipFieldVisible is true.
 * CompanyAddressView sets that flag during composition, and only when the address type is
 * "Business". For other types the field counts as valid at this step.
 */
private fun validateCompany(context: Context, addEditAddressViewModel: AddressFormViewModel): Boolean {
    var isCompanyValid: Boolean
    if (addEditAddressViewModel.zipFieldVisible.value) {
        isCompanyValid = addEditAddressViewModel.nameField.validate()
    } else {
        isCompanyValid = true
    }
    if (!isCompanyValid) {
        addEditAddressViewModel.nameField.controlState.value = ControlState.ERROR
        addEditAddressViewModel.nameField.setErrorText(
            context.getString(StringResources.company_business_required)
        )
    } else {
        // The 40-character cap on name runs in both cases, whether or not the field was required.
        if (addEditAddressViewModel.name.value.length > "40".toInt()
        ) {
            addEditAddressViewModel.nameField.controlState.value = ControlState.ERROR
            addEditAddressViewModel.nameField.setErrorText(
                context.getString(StringResources.company_max_chars)
            )
            isCompanyValid = false
        }
    }
    return isCompanyValid
}

/**
 * typeField holds the country picker given to setTypeField, so a failed validate() here means no
 * usable country. Only the error text is set.
 */
private fun validateCountry(context: Context, addEditAddressViewModel: AddressFormViewModel): Boolean {
    val isCountryValid = addEditAddressViewModel.typeField.validate()
    if (!isCountryValid) {
        addEditAddressViewModel.typeField.setErrorText(
            context.getString(StringResources.country_required)
        )
    }
    return isCountryValid
}

/**
 * Validates whichever state field the country branch in AddEditAddressView handed over: the
 * state/province field for the United States and other countries, or the county picker for the
 * United Kingdom. The wording of the messages follows the flags that branch wrote.
 * stateFieldVisible selects province/state wording, and countryFieldVisible selects county
 * wording; if neither were true, a failed check would set ERROR with no message.
 */
private fun validateStateProvince(
    context: Context,
    stateProvinceListPicker: TextFieldViewModel,
    addEditAddressViewModel: AddressFormViewModel
): Boolean {
    var isStateProvinceValid =
        stateProvinceListPicker.validate()
    if (!isStateProvinceValid) {
        stateProvinceListPicker.controlState.value = ControlState.ERROR
        // Within each wording, a blank stateValue gets the "required" message and any other
        // failing value gets the "invalid" one. For example, blank county text gives
        // county_required.
        if (addEditAddressViewModel.stateFieldVisible.value) {
            setConditionalError(
                stateProvinceListPicker,
                addEditAddressViewModel.stateValue.value.isBlank(),
                context.getString(StringResources.province_state_required),
                context.getString(StringResources.province_state_invalid)
            )
        } else if (addEditAddressViewModel.countryFieldVisible.value) {
            setConditionalError(
                stateProvinceListPicker,
                addEditAddressViewModel.stateValue.value.isBlank(),
                context.getString(StringResources.county_required),
                context.getString(StringResources.county_invalid)
            )
        }
    } else {
        // Over 40 characters: the flag passed here is countryFieldVisible, so true (United
        // Kingdom) picks county_max_chars and false picks province_state_max_chars. The message
        // order is county first, the reverse of the two calls above.
        if (addEditAddressViewModel.stateValue.value.length > "40".toInt()) {
            stateProvinceListPicker.controlState.value = ControlState.ERROR
            setConditionalError(
                stateProvinceListPicker,
                addEditAddressViewModel.countryFieldVisible.value,
                context.getString(StringResources.county_max_chars),
                context.getString(StringResources.province_state_max_chars)
            )
            isStateProvinceValid = false
        }
    }
    return isStateProvinceValid
}

/**
 * Validates whichever zip/postal field was shown. addressFieldVisible is true only in the United
 * States branch, so the United States gets zip wording and every other country gets postal
 * wording, in both the empty case and the invalid case.
 */
private fun validateZipPostal(
    context: Context,
    zipPostalCodeTextField: TextFieldViewModel,
    addEditAddressViewModel: AddressFormViewModel
): Boolean {
    var isZipPostalValid =
        zipPostalCodeTextField.validate()
    // Empty case: only the message is set, and the result is whatever validate() returned.
    if (zipPostalCodeTextField.isEmpty()) {
        if (addEditAddressViewModel.addressFieldVisible.value) {
            zipPostalCodeTextField.setErrorText(
                context.getString(StringResources.zip_required)
            )
        } else {
            zipPostalCodeTextField.setErrorText(
                context.getString(StringResources.postal_required)
            )
        }
    } else {
        if (!isZipPostalValid) {
            if (addEditAddressViewModel.addressFieldVisible.value) {
                zipPostalCodeTextField.controlState.value = ControlState.ERROR
                zipPostalCodeTextField.setErrorText(
                    context.getString(StringResources.zip_invalid)
                )
            } else {
                zipPostalCodeTextField.controlState.value = ControlState.ERROR
                zipPostalCodeTextField.setErrorText(
                    context.getString(StringResources.postal_invalid)
                )
            }
        } else {
            // The 14-character cap is checked on addressLine9, the value shared by the zip and
            // postal fields. It always uses the postal max-chars message, even in the zip layout.
            if (addEditAddressViewModel.addressLine9.value.length > "14".toInt()) {
                zipPostalCodeTextField.controlState.value = ControlState.ERROR
                zipPostalCodeTextField.setErrorText(
                    context.getString(StringResources.postal_max_chars)
                )
                isZipPostalValid = false
            }
        }
    }
    return isZipPostalValid
}

/**
 * Design-time preview only. The view model comes from ProfileUiStatePreviewProvider, and the
 * reference-data objects and tracker are built from the preview's local context.
 */
@Composable
@Preview(showBackground = true, name = "Add/Edit Preview Address")
private fun AddEditAddressPreview(
    @PreviewParameter(ProfileUiStatePreviewProvider::class)
    viewModelTest: AddressFormViewModel
) {
    val context = LocalContext.current
    AddEditAddressView(
        context,
        viewModelTest,
        CountryCodes(context, true),
        States(context, true),
        ProfileTracker(LocalContext.current)
    )
}

/**
 * Composes the whole form. On every composition it rebuilds each TextFieldViewModel from the view
 * model's current values, re-registers most of them through the set*Field methods, shows the
 * country-specific state and zip fields, and hands the chosen pair to the buttons. context must be
 * an Activity for Cancel to work. listCountryObject and listStateObject are used only by the save
 * and delete paths, to turn names into codes.
 */
@Composable
fun AddEditAddressView(
    context: Context,
    addEditAddressViewModel: AddressFormViewModel,
    listCountryObject: CountryCodes,
    listStateObject: States,
    omniture: ProfileTracker
) {
    PageView {
        val focusManager = LocalFocusManager.current

        // Set to the state and zip fields of the selected country; read by the save button
        var stateProvinceListPicker = TextFieldViewModel()
        var zipPostalCodeTextField = TextFieldViewModel()

        // Optional alias box. Unlike the other fields, it is kept local rather than stored on the
        // view model, so no validator sees it; AliasTextField decides whether it appears. Each
        // onValueChange is wrapped in remember keyed on the view model, so the same lambda
        // survives recompositions and is rebuilt only when a different view model is passed.
        val aliasOptionalTextField = TextFieldViewModel(
            title = stringResource(StringResources.alias_optional),
            value = addEditAddressViewModel.alias.value,
            onImeActionDone = { focusManager.moveFocus(FocusDirection.Down) },
            onValueChange = remember(addEditAddressViewModel) {
                { change: String ->
                    addEditAddressViewModel.alias.value = change
                }
            }
        )
        // Address-type picker, stored as aliasField. Its options come from getHomeTypeList(), and
        // choosing one writes type.value. The first character of that value later becomes the
        // request's type code (for example, "Business" gives "B"), and CompanyAddressView compares
        // the whole value to "Business".
        addEditAddressViewModel.setAliasField(
            TextFieldViewModel(
                title = stringResource(StringResources.address_type),
                options = addEditAddressViewModel.getHomeTypeList().map {
                    ImageTitle(title = it)
                }.toMutableList(),
                type = TextFieldType.PICKER,
                value = addEditAddressViewModel.type.value,
                onOptionSelected = remember(addEditAddressViewModel) {
                    { change: String ->
                        addEditAddressViewModel.type.value = change
                    }
                }
            )
        )
        // Company/business name, stored as nameField. The pattern needs at least one
        // non-whitespace character, so "   " fails while " A1 " passes. validateCompany applies
        // the check only for Business addresses.
        addEditAddressViewModel.setNameField(
            TextFieldViewModel(
                title = stringResource(StringResources.company_business),
                value = addEditAddressViewModel.name.value,
                regex = "^.*\\S.*$",
                onImeActionDone = { focusManager.moveFocus(FocusDirection.Down) },
                onValueChange = remember(addEditAddressViewModel) {
                    { change: String ->
                        addEditAddressViewModel.name.value = change
                    }
                }
            )
        )
        // Country picker, stored as typeField. Selecting a country writes countryState.value,
        // which the country branch below reads on the next composition to swap the state and zip
        // fields. The save and delete paths read the picker's text (typeField.text) instead, for
        // the state and country-code lookups.
        addEditAddressViewModel.setTypeField(
            TextFieldViewModel(
                title = stringResource(StringResources.country),
                options = addEditAddressViewModel.getCountryList().map {
                    ImageTitle(title = it)
                }.toMutableList(),
                type = TextFieldType.PICKER,
                value = addEditAddressViewModel.countryState.value,
                onOptionSelected = remember(addEditAddressViewModel) {
                    { change: String ->
                        addEditAddressViewModel.countryState.value = change
                    }
                }
            )
        )

        // First address line, stored as addressLine1Field and checked by validateAddressOne.
        addEditAddressViewModel.setAddressLine1Field(
            TextFieldViewModel(
                title = stringResource(StringResources.address_line_one),
                value = addEditAddressViewModel.addressLine1.value,
                regex = "^[^0-9]|^(?![#*_-]).+[a-zA-Z 0-9*#-_]+[^0-9]+",
                onImeActionDone = { focusManager.moveFocus(FocusDirection.Down) },
                onValueChange = remember(addEditAddressViewModel) {
                    { change: String ->
                        addEditAddressViewModel.addressLine1.value = change
                    }
                }
            )
        )
        // Second address line. Its pattern matches an empty value, and validateAddressTwo has no
        // required message either.
        addEditAddressViewModel.setAddressLine2Field(
            TextFieldViewModel(
                title = stringResource(StringResources.address_line_two),
                value = addEditAddressViewModel.addressLine2.value,
                regex = "^[a-zA-Z 0-9*#_-]*$|^[^?]$",
                onImeActionDone = { focusManager.moveFocus(FocusDirection.Down) },
                onValueChange = remember(addEditAddressViewModel) {
                    { change: String ->
                        addEditAddressViewModel.addressLine2.value = change
                    }
                }
            )
        )
        // City, stored as addressLine4Field. The pattern accepts runs of letters joined by single
        // spaces or hyphens. "New York" and "Winston-Salem" pass, while "St. Louis" (period) and
        // "Paris 2" (digit) fail.
        addEditAddressViewModel.setAddressLine4Field(
            TextFieldViewModel(
                title = stringResource(StringResources.city),
                value = addEditAddressViewModel.addressLine4.value,
                regex = "^[a-zA-Z]+(?:[\\s-][a-zA-Z]+)*$",
                onImeActionDone = { focusManager.moveFocus(FocusDirection.Down) },
                onValueChange = remember(addEditAddressViewModel) {
                    { change: String ->
                        addEditAddressViewModel.addressLine4.value = change
                    }
                }
            )
        )

        // County picker, used only in the United Kingdom branch. Its options are the value of each
        // entry in statesProvinceList. A selection writes the same stateValue that the
        // state/province field uses.
        val stateUkListPicker = TextFieldViewModel(
            title = stringResource(StringResources.county),
            options = addEditAddressViewModel.statesProvinceList.value.map {
                ImageTitle(title = it.value)
            }.toMutableList(),
            type = TextFieldType.PICKER,
            value = addEditAddressViewModel.stateValue.value,
            onOptionSelected = remember(addEditAddressViewModel) {
                { change: String ->
                    addEditAddressViewModel.stateValue.value = change
                }
            }
        )

        // State/province field, shared by the United States branch and the catch-all branch. When
        // statesProvinceList is empty, it becomes a free-text field with the same letters pattern
        // as the city; otherwise it is a picker over that list. Both onOptionSelected and
        // onValueChange write stateValue, so either mode feeds the same value.
        val stateProvinceTextField = TextFieldViewModel(
            title = stringResource(StringResources.province_state),
            options = addEditAddressViewModel.statesProvinceList.value.map {
                ImageTitle(title = it.value)
            }.toMutableList(),
            type = if (addEditAddressViewModel.statesProvinceList.value.isEmpty()) {
                TextFieldType.NORMAL
            } else {
                TextFieldType.PICKER
            },
            value = addEditAddressViewModel.stateValue.value,
            regex = if (addEditAddressViewModel.statesProvinceList.value.isEmpty()) {
                "^[a-zA-Z]+(?:[\\s-][a-zA-Z]+)*$"
            } else {
                // In picker mode the pattern comes from the StringIds.state_picker_regex resource
                // rather than an inline string.
                stringResource(StringIds.state_picker_regex)
            },
            onImeActionDone = { focusManager.moveFocus(FocusDirection.Down) },
            onOptionSelected = remember(addEditAddressViewModel) {
                { change: String ->
                    addEditAddressViewModel.stateValue.value = change
                }
            },
            onValueChange = remember(addEditAddressViewModel) {
                { change: String ->
                    addEditAddressViewModel.stateValue.value = change
                }
            }
        )
        // United States ZIP: exactly five digits, or five digits, a hyphen and four digits.
        // "30301" and "30301-1234" pass; "3030" and "303011234" fail. As the last field, it clears
        // focus instead of moving down.
        val zipCodeTextField = TextFieldViewModel(
            title = stringResource(StringResources.zip_code),
            value = addEditAddressViewModel.addressLine9.value,
            regex = "^\\d{5}$|^\\d{5}-\\d{4}$",
            onImeActionDone = { focusManager.clearFocus() },
            onValueChange = remember(addEditAddressViewModel) {
                { change: String ->
                    addEditAddressViewModel.addressLine9.value = change
                }
            }
        )
        // Postal code for every non-US country; it writes the same addressLine9 as the ZIP field.
        // The title reads postcode for the three United Kingdom spellings and postal code
        // otherwise. The pattern needs at least two characters, starting with a letter or digit
        // and followed by letters, digits, hyphens or spaces. "SW1A 1AA" and "K1A 0B1" pass; "A"
        // and "-12" fail.
        val postalCodeTextField = TextFieldViewModel(
            title = when (addEditAddressViewModel.countryState.value) {
                "GB", "GBR", "United Kingdom" -> stringResource(StringResources.postcode)
                else -> stringResource(StringResources.postal_code)
            },
            value = addEditAddressViewModel.addressLine9.value,
            regex = "^[a-zA-Z0-9][a-zA-Z0-9\\- ]+[a-zA-Z0-9]*$",
            onImeActionDone = { focusManager.clearFocus() },
            onValueChange = remember(addEditAddressViewModel) {
                { code: String ->
                    addEditAddressViewModel.addressLine9.value = code
                }
            }
        )

        // Fields are composed top to bottom in this order. The country branch inside also assigns
        // stateProvinceListPicker and zipPostalCodeTextField, which must happen before
        // buttonSection below reads them.
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize)
        ) {
            AliasTextField(addEditAddressViewModel, aliasOptionalTextField)

            primaryTextField(textFieldViewModel = addEditAddressViewModel.aliasField)
            CompanyAddressView(addEditAddressViewModel, addEditAddressViewModel.nameField)

            primaryTextField(textFieldViewModel = addEditAddressViewModel.typeField)

            primaryTextField(textFieldViewModel = addEditAddressViewModel.addressLine1Field)

            primaryTextField(textFieldViewModel = addEditAddressViewModel.addressLine2Field)

            primaryTextField(textFieldViewModel = addEditAddressViewModel.addressLine4Field)

            // Chooses the layout from countryState.value. The three United States spellings show
            // the state/province field and ZIP; the United Kingdom spellings show the county
            // picker and postcode; anything else shows state/province and postal code. The three
            // flags are rewritten on every composition, so the validators see the layout that is
            // on screen: US gives state/zip wording, UK gives county/postal, and any other country
            // gives province-state/postal.
            when (addEditAddressViewModel.countryState.value) {
                "United States", "US", "USA" -> {
                    primaryTextField(textFieldViewModel = stateProvinceTextField)
                    primaryTextField(textFieldViewModel = zipCodeTextField)
                    // Hands the shown instances to the outer vars, so the save button validates
                    // exactly the fields on screen.
                    stateProvinceListPicker = stateProvinceTextField
                    zipPostalCodeTextField = zipCodeTextField
                    addEditAddressViewModel.stateFieldVisible.value = true
                    addEditAddressViewModel.countryFieldVisible.value = false
                    addEditAddressViewModel.addressFieldVisible.value = true
                }

                "United Kingdom", "GB", "GBR" -> {
                    primaryTextField(textFieldViewModel = stateUkListPicker)
                    primaryTextField(textFieldViewModel = postalCodeTextField)
                    stateProvinceListPicker = stateUkListPicker
                    zipPostalCodeTextField = postalCodeTextField
                    addEditAddressViewModel.stateFieldVisible.value = false
                    addEditAddressViewModel.countryFieldVisible.value = true
                    addEditAddressViewModel.addressFieldVisible.value = false
                }

                else -> {
                    primaryTextField(textFieldViewModel = stateProvinceTextField)
                    primaryTextField(textFieldViewModel = postalCodeTextField)
                    stateProvinceListPicker = stateProvinceTextField
                    zipPostalCodeTextField = postalCodeTextField
                    addEditAddressViewModel.stateFieldVisible.value = true
                    addEditAddressViewModel.countryFieldVisible.value = false
                    addEditAddressViewModel.addressFieldVisible.value = false
                }
            }

            PrimaryCheckboxView(addEditAddressViewModel)
        }

        // Composed after the Column, so it receives the state and zip fields assigned in the
        // country branch. If it were composed first, it would get the empty TextFieldViewModel()
        // defaults.
        buttonSection {
            AddEditButtonAddress(
                context,
                stateProvinceListPicker,
                zipPostalCodeTextField,
                addEditAddressViewModel,
                listCountryObject,
                listStateObject,
                omniture
            )
        }
    }
}

/**
 * Save, Cancel and, in edit mode, Delete buttons. The Save handler runs all eight validators. It
 * then either builds and sends an update or add request, or shows a generic form-error dialog.
 */
@Composable
internal fun AddEditButtonAddress(
    context: Context,
    stateProvinceListPicker: TextFieldViewModel,
    zipPostalCodeTextField: TextFieldViewModel,
    addEditAddressViewModel: AddressFormViewModel,
    listCountryObject: CountryCodes,
    listStateObject: States,
    omniture: ProfileTracker
) {
    PrimaryButton(stringResource(StringResources.save)) {
        // Every validator is called into its own val before the combined check, so all fields show
        // their errors on one tap. An && chain would short-circuit and stop at the first failure.
        val isCompanyValid = validateCompany(context, addEditAddressViewModel)
        val isAddressLine1Valid =
            validateAddressOne(context, addEditAddressViewModel)
        val isAddressLine2Valid =
            validateAddressTwo(context, addEditAddressViewModel)
        val isCityValid =
            validateCity(context, addEditAddressViewModel)
        val isStateProvinceValid =
            validateStateProvince(context, stateProvinceListPicker, addEditAddressViewModel)
        val isZipPostalValid =
            validateZipPostal(context, zipPostalCodeTextField, addEditAddressViewModel)
        val isAddressTypeValid = validateAddressType(context, addEditAddressViewModel)
        val isCountryValid = validateCountry(context, addEditAddressViewModel)

        // All eight checks must pass. Example: a 41-character city fails only validateCity, yet
        // every other field still gets its message, no request is built, and the form-error dialog
        // opens.
        if (isAddressTypeValid && isCompanyValid && isCountryValid && isAddressLine1Valid && isAddressLine2Valid && isCityValid && isStateProvinceValid && isZipPostalValid
        ) {
            // isEdit() picks update, which keeps the existing id and effective date, over add,
            // which sends both as null.
            if (addEditAddressViewModel.isEdit()) {
                updateAddress(
                    addEditAddressViewModel,
                    listStateObject,
                    listCountryObject
                )
            } else {
                addAddress(
                    addEditAddressViewModel,
                    listStateObject,
                    listCountryObject
                )
            }
            // Tracked only on the valid path, right after the add or update request is handed to
            // the view model.
            omniture.trackAddressSaved()
        } else {
            // Any failure shows one generic title and message; the per-field text set by the
            // validators identifies which field is wrong.
            DialogHelper.showMessageDialog(
                context,
                context.getString(StringResources.form_error_title),
                context.getString(StringResources.form_error_message),
                StringResources.ok,
                null
            )
        }
    }

    // Closes the screen by casting context to Activity; a context that is not an Activity would
    // throw ClassCastException here.
    SecondaryButton(
        stringResource(StringResources.cancel)
    ) { (context as Activity).finish() }

    // Renders the Delete button only in edit mode.
    SecondaryButtonView(
        context,
        addEditAddressViewModel,
        listStateObject,
        listCountryObject,
        omniture
    )
}

/**
 * Shows the optional alias box only when isAliasFieldVisible() is true.
 */
@Composable
private fun AliasTextField(
    addEditAddressViewModel: AddressFormViewModel,
    textFieldViewModel: TextFieldViewModel
) {
    if (addEditAddressViewModel.isAliasFieldVisible()) {
        primaryTextField(textFieldViewModel = textFieldViewModel)
    }
}

/**
 * Shows the company field only for the "Business" type and records that choice in zipFieldVisible,
 * which validateCompany reads to decide whether the name is required. The flag is written during
 * composition, so it follows type.value as of the last composition.
 */
@Composable
private fun CompanyAddressView(
    addEditAddressViewModel: AddressFormViewModel,
    textFieldViewModel: TextFieldViewModel
) {
    if (addEditAddressViewModel.type.value == "Business") {
        primaryTextField(textFieldViewModel = textFieldViewModel)
        addEditAddressViewModel.zipFieldVisible.value = true
    } else {
        addEditAddressViewModel.zipFieldVisible.value = false
    }
}

/**
 * Shows the primary-address checkbox, bound to primaryAddressFlag, only when isStateFieldVisible()
 * is true. The flag's value goes into every request body whether or not the checkbox is shown.
 */
@Composable
private fun PrimaryCheckboxView(addEditAddressViewModel: AddressFormViewModel) {
    if (addEditAddressViewModel.isStateFieldVisible()) {
        primaryCheckbox(
            addEditAddressViewModel.primaryAddressFlag,
            stringResource(StringResources.primary_address)
        )
    }
}

/**
 * Delete button for edit mode. On tap it builds both delete bodies from the current form values
 * without running any validator, then opens a confirm dialog. Only confirming shows a progress
 * indicator and calls deleteAddress.
 */
@Composable
private fun SecondaryButtonView(
    context: Context,
    addEditAddressViewModel: AddressFormViewModel,
    listStateObject: States,
    listCountryObject: CountryCodes,
    omniture: ProfileTracker
) {
    if (addEditAddressViewModel.isEdit()) {
        SecondaryButton(stringResource(StringResources.delete_address)) {
            // The same country-based state lookup as resolveStateName, written inline. A null
            // lookup becomes "" before splitting.
            val splitArray = addEditAddressViewModel.splitStateForCountry(
                when (addEditAddressViewModel.typeField.text) {
                    "United States", "US" -> listStateObject.getStateCodeByName(
                        addEditAddressViewModel.stateValue.value
                    )
                    "United Kingdom", "GB" -> listStateObject.getUkStateCodeByName(
                        addEditAddressViewModel.stateValue.value
                    )
                    else -> addEditAddressViewModel.resolveStateCode()
                } ?: ""
            )

            // Delete entry with category "D". type.value must not be empty, because first() throws
            // NoSuchElementException on an empty string. An empty company, alias or line two is
            // sent as null.
            val arrayAddressRequestBody = listOf(
                ManageAddresses(
                    addressCategoryCode = "D",
                    addressTypeCode = addEditAddressViewModel.type.value.first().toString(),
                    companyName = addEditAddressViewModel.name.value.ifEmpty { null },
                    addressEffectiveDate = addEditAddressViewModel.getAddressProfile()?.effectiveDate,
                    aliasName = addEditAddressViewModel.alias.value.ifEmpty { null },
                    primaryAddressFlag = addEditAddressViewModel.primaryAddressFlag.value,
                    changesFlag = false,
                    addressId = addEditAddressViewModel.getAddressProfile()?.id,
                    addressLine1 = addEditAddressViewModel.addressLine1.value,
                    addressLine2 = addEditAddressViewModel.addressLine2.value.ifEmpty { null },
                    city = addEditAddressViewModel.addressLine4.value,
                    state = pickAddressLine(splitArray),
                    countryCode = listCountryObject.getAlphaTwoCodeByName(
                        addEditAddressViewModel.typeField.text
                    ) ?: "",
                    zipPostalCode = addEditAddressViewModel.addressLine9.value
                )
            )

            // The same address in the AddressRequest shape, with action "D". State and province go
            // as separate fields from the split pair, and the Boolean primary flag is sent as the
            // text "true" or "false".
            val body = AddressRequest(
                skyMilesNumber = addEditAddressViewModel.getSmNumber(),
                addresses = Addresses(
                    actionCode = "D",
                    type = addEditAddressViewModel.type.value[0].toString(),
                    company = addEditAddressViewModel.name.value.ifEmpty { null },
                    id = addEditAddressViewModel.getAddressProfile()?.id,
                    alias = addEditAddressViewModel.alias.value.ifEmpty { null },
                    primaryAddressIndicator = addEditAddressViewModel.primaryAddressFlag.value.toString(),
                    invalidAddressIndicator = "N",
                    effectiveDate = addEditAddressViewModel.getAddressProfile()?.effectiveDate,
                    addressLine1 = addEditAddressViewModel.addressLine1.value,
                    addressLine2 = addEditAddressViewModel.addressLine2.value.ifEmpty { null },
                    city = addEditAddressViewModel.addressLine4.value,
                    state = splitArray.first,
                    province = splitArray.second,
                    countryCode = listCountryObject.getAlphaTwoCodeByName(
                        addEditAddressViewModel.typeField.text
                    ) ?: "",
                    zipCode = addEditAddressViewModel.addressLine9.value
                )
            )

            // Wraps the single-entry list as a delete request; deleteAddress receives both shapes.
            val bodyPreported = ManageProfileRequest(
                deleteAddressRequest = AddressesRequest(
                    skymilesNumber = addEditAddressViewModel.getSmNumber(),
                    addresses = arrayAddressRequestBody
                )
            )

            // The confirm action ignores its argument, shows the loading progress and then calls
            // deleteAddress with the two bodies built above. The values sent are therefore those
            // from the moment Delete was tapped.
            DialogHelper.createActionDialog(context,
                context.getString(StringResources.delete_address_title),
                context.getString(StringResources.delete_address_message),
                context.getString(StringResources.dialog_confirm),
                context.getString(StringResources.dialog_dismiss),
                true, { _ ->
                    CustomProgress.showProgress(
                        context,
                        context.getString(StringResources.loading_message),
                        false
                    )
                    addEditAddressViewModel.deleteAddress(body, bodyPreported)
                }, null).show()
            // Tracked when the dialog opens, whether or not the user then confirms.
            omniture.trackDeleteAddressModal()
        }
    }
}

/**
 * Builds and sends a new address. Both shapes use action code "A", with id and effective date left
 * null.
 */
private fun addAddress(
    addEditAddressViewModel: AddressFormViewModel,
    listStateObject: States,
    listCountryObject: CountryCodes
) {
    // The state code is resolved per country and then split into (state, province) by
    // splitStateForCountry. The AddressRequest uses both halves, while the ManageAddresses entry
    // uses the single value from pickAddressLine.
    val splitArray = addEditAddressViewModel.splitStateForCountry(
        resolveStateName(addEditAddressViewModel, listStateObject)
    )
    // type is the first character of type.value, so "Business" gives "B". An empty type.value
    // would throw here.
    val body = AddressRequest(
        skyMilesNumber = addEditAddressViewModel.getSmNumber(),
        addresses = Addresses(
            actionCode = "A",
            type = addEditAddressViewModel.type.value[0].toString(),
            company = addEditAddressViewModel.name.value.ifEmpty { null },
            id = null,
            alias = addEditAddressViewModel.alias.value.ifEmpty { null },
            primaryAddressIndicator = addEditAddressViewModel.primaryAddressFlag.value.toString(),
            invalidAddressIndicator = "N",
            effectiveDate = null,
            addressLine1 = addEditAddressViewModel.addressLine1.value,
            addressLine2 = addEditAddressViewModel.addressLine2.value.ifEmpty { null },
            city = addEditAddressViewModel.addressLine4.value,
            state = splitArray.first,
            province = splitArray.second,
            countryCode = listCountryObject.getAlphaTwoCodeByName(
                addEditAddressViewModel.typeField.text
            ) ?: "",
            zipCode = addEditAddressViewModel.addressLine9.value
        )
    )

    // The ManageProfileRequest shape, filled only in addAddressRequest. The primary flag stays a
    // Boolean here, unlike primaryAddressIndicator above.
    val bodyPreported = ManageProfileRequest(
        addAddressRequest = AddressesRequest(
            skymilesNumber = addEditAddressViewModel.getSmNumber(),
            addresses = listOf(
                ManageAddresses(
                    addressCategoryCode = "A",
                    addressTypeCode = addEditAddressViewModel.type.value.first().toString(),
                    companyName = addEditAddressViewModel.name.value.ifEmpty { null },
                    addressId = null,
                    aliasName = addEditAddressViewModel.alias.value.ifEmpty { null },
                    primaryAddressFlag = addEditAddressViewModel.primaryAddressFlag.value,
                    changesFlag = false,
                    addressEffectiveDate = null,
                    addressLine1 = addEditAddressViewModel.addressLine1.value,
                    addressLine2 = addEditAddressViewModel.addressLine2.value.ifEmpty { null },
                    city = addEditAddressViewModel.addressLine4.value,
                    state = pickAddressLine(splitArray),
                    countryCode = listCountryObject.getAlphaTwoCodeByName(
                        addEditAddressViewModel.typeField.text
                    ) ?: "",
                    zipPostalCode = addEditAddressViewModel.addressLine9.value
                )
            )
        )
    )
    // Both shapes go to the view model together in one call.
    addEditAddressViewModel.addAddress(body, bodyPreported)
}

/**
 * Same mapping as addAddress, but with action "U" and the stored address's id and effective date
 * from getAddressProfile(). If that returns null, both are sent as null.
 */
private fun updateAddress(
    addEditAddressViewModel: AddressFormViewModel,
    listStateObject: States,
    listCountryObject: CountryCodes
) {
    val splitArray = addEditAddressViewModel.splitStateForCountry(
        resolveStateName(addEditAddressViewModel, listStateObject)
    )
    // The country code comes from getAlphaTwoCodeByName on the picker's text and falls back to ""
    // when the name is not found.
    val body = AddressRequest(
        skyMilesNumber = addEditAddressViewModel.getSmNumber(),
        addresses = Addresses(
            actionCode = "U",
            type = addEditAddressViewModel.type.value[0].toString(),
            company = addEditAddressViewModel.name.value.ifEmpty { null },
            id = addEditAddressViewModel.getAddressProfile()?.id,
            alias = addEditAddressViewModel.alias.value.ifEmpty { null },
            primaryAddressIndicator = addEditAddressViewModel.primaryAddressFlag.value.toString(),
            invalidAddressIndicator = "N",
            effectiveDate = addEditAddressViewModel.getAddressProfile()?.effectiveDate,
            addressLine1 = addEditAddressViewModel.addressLine1.value,
            addressLine2 = addEditAddressViewModel.addressLine2.value.ifEmpty { null },
            city = addEditAddressViewModel.addressLine4.value,
            state = splitArray.first,
            province = splitArray.second,
            countryCode = listCountryObject.getAlphaTwoCodeByName(
                addEditAddressViewModel.typeField.text
            ) ?: "",
            zipCode = addEditAddressViewModel.addressLine9.value
        )
    )

    // The update shape is placed in updateAddressRequest, with state taken from pickAddressLine.
    val bodyPreported = ManageProfileRequest(
        updateAddressRequest = AddressesRequest(
            skymilesNumber = addEditAddressViewModel.getSmNumber(),
            addresses = listOf(
                ManageAddresses(
                    addressCategoryCode = "U",
                    addressTypeCode = addEditAddressViewModel.type.value.first().toString(),
                    companyName = addEditAddressViewModel.name.value.ifEmpty { null },
                    addressId = addEditAddressViewModel.getAddressProfile()?.id,
                    aliasName = addEditAddressViewModel.alias.value.ifEmpty { null },
                    primaryAddressFlag = addEditAddressViewModel.primaryAddressFlag.value,
                    changesFlag = false,
                    addressEffectiveDate = addEditAddressViewModel.getAddressProfile()?.effectiveDate,
                    addressLine1 = addEditAddressViewModel.addressLine1.value,
                    addressLine2 = addEditAddressViewModel.addressLine2.value.ifEmpty { null },
                    city = addEditAddressViewModel.addressLine4.value,
                    state = pickAddressLine(splitArray),
                    countryCode = listCountryObject.getAlphaTwoCodeByName(
                        addEditAddressViewModel.typeField.text
                    ) ?: "",
                    zipPostalCode = addEditAddressViewModel.addressLine9.value
                )
            )
        )
    )
    addEditAddressViewModel.updateAddress(body, bodyPreported)
}
