package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.MutableLiveData
import contactinformation.ContactInformationFormLoaded
import contactinformation.ContactInformationViewState
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Captures the text between parentheses, e.g. the "+1" in "United States (+1)".
private val parenthesesRegex = Regex("\\((.*?)\\)")

/**
 * OFAC form content. Including:
 * - Contact information fields
 * - Licensing form
 * - Submit and cancel buttons
 */
@Composable
private fun OfacFormViewContent(
    passengerName: String,
    countries: List<Country>? = null,
    contactInformationViewState: MutableLiveData<ContactInformationViewState>,
    submitButtonClick: (OFACInfo) -> Unit,
    cancelButtonClick: () -> Unit,
    countrySelected: (String) -> Unit,
    isTablet: Boolean,
    focusRequester: FocusRequester,
    omniture: TripRequirementsTracker
) {
    val selectedCountry = remember {
        mutableStateOf(countries?.firstOrNull())
    }
    // This is tracked apart from selectedCountry and seeded from the first country's phone code,
    // which matches the code picker's first entry.
    val selectedCountryCode = remember {
        mutableStateOf(countries?.firstOrNull()?.phoneCode)
    }
    val selectedState = remember {
        // An empty label and value mean no state is chosen yet. Validation reads this holder and
        // reports problems through stateTextError.
        mutableStateOf(AddressFieldLineValues(label = "", value = ""))
    }
    // The country picker and both remembered selections read the first country, so a non-null
    // countries list is expected to hold at least one entry. When countries is null, no picker
    // model is built and both selections stay null.
    val countryPickerModel = countries?.let {
        TextFieldViewModel(
            textFieldType = TextFieldType.PICKER,
            textInitialValue = countries.first().name,
            dropDownItemList = countries.map { country ->
                ImageTitle(title = country.name)
            }.toMutableList(),
            onSelectDropDownItem = { option ->
                countries.first { country ->
                    country.name == option
                }.let { country ->
                    selectedCountry.value = country
                    // Picking a country doesn't touch selectedCountryCode, so the phone code keeps
                    // whatever the code picker last set.
                    countrySelected(country.countryCode)
                }
            },
        )
    }

    // Every text field's Done action clears focus, which closes the keyboard instead of moving to
    // the next field.
    val focusManager = LocalFocusManager.current
    val countryCodePickerModel = countries?.let {
        // distinctBy keeps the first country for each phone code, so when two countries share code
        // 1, only the one listed first appears as "Name (+1)".
        val uniquePhoneCodes = countries.distinctBy { country ->
            country.phoneCode
        }
        val ddList = uniquePhoneCodes.map { country ->
            ImageTitle(title = "${country.name} (+${country.phoneCode})")
        }.toMutableList()
        // The selection lambda is remembered against the state holder, so it keeps the same
        // instance across recompositions.
        TextFieldViewModel(
            textFieldType = TextFieldType.PICKER,
            textInitialValue = ddList.first().title,
            dropDownItemList = ddList,
            textHint = stringResource(id = ResourceIds.countryCodeHint),
            onSelectDropDownItem = remember(selectedCountryCode) {
                { option: String ->
                    val matchCode = getParenthesesRegex().find(option)
                    // The group holds "+1" for "United States (+1)", and dropping the plus stores
                    // "1". If nothing in parentheses matches, the code becomes null and is
                    // submitted as an empty string.
                    selectedCountryCode.value = matchCode?.groups?.get(1)?.value?.replace("+", "")
                }
            }
        )
    }

    val addressTextModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.addressHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val addressOptionalTextModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.addressOptionalHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val cityTextModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.cityHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val zipCodeTextModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.zipCodeHint),
        imeAction = ImeAction.Done,
        keyBoardType = KeyboardType.Number,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val phoneTextModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.phoneHint),
        imeAction = ImeAction.Done,
        keyBoardType = KeyboardType.Number,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val emailTextModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.emailHint),
        imeAction = ImeAction.Done,
        keyBoardType = KeyboardType.Email,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val confirmEmailTextModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.confirmEmailHint),
        imeAction = ImeAction.Done,
        keyBoardType = KeyboardType.Email,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    // Validation reads both the checkbox value and its control state, and can switch the control
    // state to flag unaccepted terms.
    val isAcceptTermsChecked = remember {
        mutableStateOf(false)
    }

    val acceptTermsControlState = remember {
        mutableStateOf(ControlState.NORMAL)
    }

    val licensesNumberModel = TextFieldViewModel(
        textHint = stringResource(id = ResourceIds.licensesNumberHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )
    val selectedLicense = remember {
        mutableStateOf("")
    }
    // 0 is both the starting reason and the fallback sent when validation returns no reason.
    val selectedReason = remember {
        mutableStateOf(0)
    }
    val stateTextError = remember {
        mutableStateOf(false)
    }
    val licensesPickerModel = getLicensesPickerModel(selectedLicense)

    // The caller's focusRequester is attached to a focusable column so focus can be moved onto the
    // form as a whole.
    Column(
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable()
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(
            AirlineDimens.mediumMargin
        ),
        horizontalAlignment = Alignment.Start
    ) {
        FormTitleAndDescriptionView(
            passengerName = passengerName,
            descriptionText = stringResource(id = ResourceIds.ofacFormDescription),
            additionalDescription = stringResource(id = ResourceIds.ofacFormAdditionalDescription)
        )

        formContent(
            isAcceptTermsChecked,
            acceptTermsControlState,
            licensesPickerModel,
            licensesNumberModel,
            countryPickerModel,
            countryCodePickerModel,
            addressTextModel,
            addressOptionalTextModel,
            cityTextModel,
            zipCodeTextModel,
            phoneTextModel,
            emailTextModel,
            confirmEmailTextModel,
            contactInformationViewState,
            selectedState,
            stateTextError,
            selectedReason,
            isTablet,
            omniture
        )

        // The context is read during composition because the click lambda below isn't composable
        // and can't read LocalContext.
        val context = LocalContext.current
        buttonSection {
            // Submit and cancel appear only once the contact form has loaded. Until then, a
            // placeholder button section is shown, so submission can't happen before the form
            // exists.
            if (contactInformationViewState.observeAsState().value is ContactInformationFormLoaded) {
                PrimaryButton(
                    actionText = stringResource(id = ResourceIds.submitButtonText),
                    clickAction = {
                        val validationResponse = getOFACFormValidation(
                            context,
                            confirmEmailTextModel,
                            phoneTextModel,
                            emailTextModel,
                            zipCodeTextModel,
                            cityTextModel,
                            addressTextModel,
                            isAcceptTermsChecked,
                            acceptTermsControlState,
                            selectedState,
                            stateTextError,
                            licensesNumberModel,
                            selectedReason
                        )
                        if (validationResponse.isValid) {
                            // Nullable validation results are defaulted to "", false or 0 here.
                            // address3 is always empty. Country, phone country code and issuing
                            // country come from the picker states, not from the validation
                            // response.
                            val ofacInfo = OFACInfo(
                                flag = validationResponse.termsChecked ?: false,
                                emailAddress = validationResponse.emailAddress.orEmpty(),
                                emailAddressConfirm = validationResponse.emailAddressConfirm.orEmpty(),
                                phoneNumber = validationResponse.phoneNumber.orEmpty(),
                                phoneNumberCountryCode = selectedCountryCode.value.orEmpty(),
                                address1 = validationResponse.addressLine1.orEmpty(),
                                address2 = validationResponse.addressLine2.orEmpty(),
                                address3 = "",
                                city = validationResponse.city.orEmpty(),
                                state = validationResponse.state.orEmpty(),
                                postalCode = validationResponse.zipcode.orEmpty(),
                                country = selectedCountry.value?.countryCode.orEmpty(),
                                licenseNumber = validationResponse.licenseNumber.orEmpty(),
                                licenseReason = validationResponse.licenseReason ?: 0,
                                issuingCountry = selectedLicense.value
                            )
                            // Tracking runs before the submit callback, so a submission is
                            // recorded even if the callback leaves this screen.
                            omniture.trackTripPassengerLicenseSubmitted(ofacInfo)
                            submitButtonClick.invoke(ofacInfo)
                        }
                    }
                )
                SecondaryButton(
                    actionText = stringResource(id = ResourceIds.cancelButtonText),
                    clickAction = {
                        omniture.trackTripPassengerLicenseCancelled()
                        cancelButtonClick.invoke()
                    }
                )
            } else {
                RedactedOFACButtonSectionContent()
            }
        }
    }
}
