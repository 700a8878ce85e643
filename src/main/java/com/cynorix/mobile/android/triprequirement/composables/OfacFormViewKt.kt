/*
 * Builds the Compose screen where a passenger picks a travel license and reason, enters contact
 * details and accepts terms, and checks that input. OfacFormView sets up the host activity, a
 * tracker created on first use, confirmation dialogs for back and close, and the top bar, then
 * hands off to OfacFormViewContent, which creates every field model and remembered selection and
 * passes them down through FormContent to the license, contact-information and terms sections. The
 * contact fields follow a LiveData view state: while it is loading they show redacted
 * placeholders, and once it is loaded they show the fields with the state list taken from it, and
 * the submit and cancel buttons appear only then. A boolean resource decides between a two-column
 * tablet arrangement and a single-column phone one. Field models, selections and error flags are
 * shared objects, so the validation helpers change what the sections show by writing to their
 * control states and flags.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import tripstates.ContactInformationFormLoaded
import tripstates.ContactInformationFormLoading
import tripstates.ContactInformationViewState
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.LinkOpener
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import dagger.hilt.android.internal.managers.FragmentComponentManager
import unnamed.customBackHandler
import w2.BooleanResourceIds
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import androidx.compose.ui.tooling.preview.Preview

// Matches text enclosed in parentheses.
private val parenthesesPattern = Regex("\\((.*?)\\)")

private val ofacTag = "ofac"

/**
 * Passes every argument unchanged, in the same order, to showValidationErrors; being internal, it
 * lets other code in the module start validation while the checking logic itself stays private to
 * this file.
 */
internal fun validateFields(
    context: Context,
    dateOfBirthState: TextFieldViewModel,
    passportNumberTextState: TextFieldViewModel,
    confirmPassportNumberTextState: TextFieldViewModel,
    expirationDateState: TextFieldViewModel,
    citizenShipState: TextFieldViewModel,
    residenceCountyState: TextFieldViewModel,
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
    residenceCountyStateOrProvince: TextFieldViewModel,
) {
    showValidationErrors(
        context,
        dateOfBirthState,
        passportNumberTextState,
        confirmPassportNumberTextState,
        expirationDateState,
        citizenShipState,
        residenceCountyState,
        isAcceptTermsChecked,
        acceptTermsControlState,
        selectedState,
        stateTextError,
        residenceCountyStateOrProvince,
    )
}

/**
 * Builds a picker with seventeen fixed license options read from string resources in resource
 * order; it has to run inside composition because stringResource is composable. Choosing an option
 * writes its title into selectedLicense, which starts empty and stays empty until the user picks.
 */
@Composable
private fun getLicensesPickerModel(selectedLicense: MutableState<String>): TextFieldViewModel =
    TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = mutableListOf(
            ImageTitle(title = stringResource(R.string.ofac_license_option_1)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_2)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_3)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_4)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_5)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_6)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_7)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_8)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_9)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_10)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_11)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_12)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_13)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_14)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_15)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_16)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_17)),
        ),
        title = stringResource(R.string.ofac_license_picker_label),
        onOptionSelected = { option -> selectedLicense.value = option },
    )

// Resets every field to the normal state, then flags the ones that fail validation.
private fun showValidationErrors(
    context: Context,
    dateOfBirthState: TextFieldViewModel,
    passportNumberTextState: TextFieldViewModel,
    confirmPassportNumberTextState: TextFieldViewModel,
    expirationDateState: TextFieldViewModel,
    citizenShipState: TextFieldViewModel,
    residenceCountyState: TextFieldViewModel,
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
    residenceCountyStateOrProvince: TextFieldViewModel,
) {
    // Clearing all seven text fields first means an error left from an earlier attempt disappears
    // once that field passes; every check below only ever sets ERROR and never sets NORMAL.
    dateOfBirthState.controlState.value = ControlState.NORMAL
    passportNumberTextState.controlState.value = ControlState.NORMAL
    confirmPassportNumberTextState.controlState.value = ControlState.NORMAL
    expirationDateState.controlState.value = ControlState.NORMAL
    citizenShipState.controlState.value = ControlState.NORMAL
    residenceCountyState.controlState.value = ControlState.NORMAL
    residenceCountyStateOrProvince.controlState.value = ControlState.NORMAL
    // The terms control is not reset to NORMAL here; it becomes ERROR only while unchecked, and
    // AcceptTermsLayout clears it once the box is ticked.
    if (!isAcceptTermsChecked.value) {
        acceptTermsControlState.value = ControlState.ERROR
    }
    if (dateOfBirthState.textState.value != confirmPassportNumberTextState.textState.value) {
        dateOfBirthState.controlState.value = ControlState.ERROR
        dateOfBirthState.setErrorText(context.getString(R.string.ofac_birth_date_format_error))
    }
    if (!InputValidator.isValidEmail(confirmPassportNumberTextState.textState.value)) {
        confirmPassportNumberTextState.controlState.value = ControlState.ERROR
        confirmPassportNumberTextState.setErrorText(context.getString(R.string.ofac_passport_number_format_error))
    }
    // Passport number, expiry date, citizenship, residence country and state or province only need
    // to be non-blank; whitespace-only text counts as blank, so a value of "  " is flagged.
    if (passportNumberTextState.textState.value.isBlank()) {
        passportNumberTextState.controlState.value = ControlState.ERROR
        passportNumberTextState.setErrorText(context.getString(R.string.ofac_passport_entry_error))
    }
    if (expirationDateState.textState.value.isBlank()) {
        expirationDateState.controlState.value = ControlState.ERROR
        expirationDateState.setErrorText(context.getString(R.string.ofac_expiration_date_error))
    }
    if (citizenShipState.textState.value.isBlank()) {
        citizenShipState.controlState.value = ControlState.ERROR
        citizenShipState.setErrorText(context.getString(R.string.ofac_citizenship_error))
    }
    if (residenceCountyState.textState.value.isBlank()) {
        residenceCountyState.controlState.value = ControlState.ERROR
        residenceCountyState.setErrorText(context.getString(R.string.ofac_residence_country_error))
    }
    if (residenceCountyStateOrProvince.textState.value.isBlank()) {
        residenceCountyStateOrProvince.controlState.value = ControlState.ERROR
        residenceCountyStateOrProvince.setErrorText(context.getString(R.string.ofac_residence_state_error))
    }
    // The state selection reports through a flag instead of a control state because StateTextField
    // builds its own model and reads this flag on each composition; it becomes true when the
    // chosen value is blank, for example right after StateTextField resets the selection to an
    // empty pair.
    stateTextError.value = selectedState.value.value.isBlank()
}

/**
 * Shows the terms checkbox beside its linked text, an error message that accessibility services
 * announce while the terms control is in ERROR, and the footer text below them.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun AcceptTermsLayout(
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
) {
    // Read once so that the visible error text and its accessibility description are always the
    // same string.
    val acceptTermsText = stringResource(R.string.ofac_accept_terms_alert)
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // The terms text sits beside the box; a link in it opens in the browser.
        val context = LocalContext.current
        Row(verticalAlignment = Alignment.CenterVertically) {
            primaryCheckbox(
                isChecked = isAcceptTermsChecked,
                controlState = acceptTermsControlState,
            )
            attributedText(
                text = stringResource(R.string.ofac_terms_of_service_alert),
                onClick = { url -> LinkOpener.openUrl(context, url) }
            )
        }
        // The message exists only while the control is in ERROR, so its appearance is the change
        // that the live region reports.
        if (acceptTermsControlState.value == ControlState.ERROR) {
            // Making the message focusable lets accessibility focus land on it as its own element.
            Text(
                modifier = Modifier
                    .focusable()
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the Text's own semantics and replaces them
                        // with this description and a polite live region, so the message is
                        // announced when it appears without cutting off speech already in
                        // progress.
                        contentDescription = acceptTermsText
                        liveRegion = LiveRegionMode.Polite
                    },
                text = acceptTermsText,
                color = AirlineDimens.colors.errorTextColor,
                style = AirlineDimens.fonts.bodySmall,
            )
        }
        // This check runs during composition: after the user ticks the box, the next recomposition
        // sees checked plus ERROR and sets the control back to NORMAL, which removes the error
        // message above on the following pass. Unticking the box again does not bring the error
        // back; only validation sets it.
        if (
            isAcceptTermsChecked.value &&
            acceptTermsControlState.value == ControlState.ERROR
        ) {
            acceptTermsControlState.value = ControlState.NORMAL
        }
        // The footer is shown whether or not the terms are in error.
        Text(
            text = stringResource(R.string.ofac_form_footer_text),
            style = AirlineDimens.fonts.bodySmall,
        )
    }
}

/**
 * Puts the contact-information heading above the address, state, phone and email fields, and
 * chooses the tablet two-column layout or the single-column phone layout; every model and the
 * state selection pass through unchanged.
 */
@Composable
private fun contactInformationLayout(
    countryPickerModel: TextFieldViewModel?,
    countryCodePickerModel: TextFieldViewModel?,
    addressTextModel: TextFieldViewModel,
    addressOptionalTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    phoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    confirmEmailTextModel: TextFieldViewModel,
    ofacContactInformationViewState: MutableLiveData<ContactInformationViewState>,
    isTablet: Boolean,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.contact_info_std),
            style = AirlineDimens.getFonts().headingStyle(),
            color = AirlineDimens.getColors().headingColor()
        )
        if (isTablet) {
            contactPhoneTabletLayout(
                ofacContactInformationViewState,
                countryPickerModel,
                addressTextModel,
                addressOptionalTextModel,
                cityTextModel,
                zipCodeTextModel,
                countryCodePickerModel,
                phoneTextModel,
                emailTextModel,
                confirmEmailTextModel,
                selectedState, stateTextError
            )
        } else {
            contactPhoneLayout(
                ofacContactInformationViewState,
                countryPickerModel,
                addressTextModel,
                addressOptionalTextModel,
                cityTextModel,
                zipCodeTextModel,
                countryCodePickerModel,
                phoneTextModel,
                emailTextModel,
                confirmEmailTextModel,
                selectedState,
                stateTextError
            )
        }
    }
}

/**
 * Layouts the address details by observing to [ContactInformationViewState] from
 * [ofacContactInformationViewState],
 * if the state is [ContactInformationFormLoaded] it shows the relevant UI, and if it is
 * [ContactInformationFormLoading] it shows the redacted UI for the same using [RedactedContactInformationLayout]
 *
 */
@Composable
fun contactPhoneLayout(
    ofacContactInformationViewState: MutableLiveData<ContactInformationViewState>,
    countryPickerModel: TextFieldViewModel?,
    addressTextModel: TextFieldViewModel,
    addressOptionalTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    countryCodePickerModel: TextFieldViewModel?,
    phoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    confirmEmailTextModel: TextFieldViewModel,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>
) {
    // observeAsState subscribes to the LiveData while this composable is in composition and
    // recomposes on each new value; the result is null until the LiveData holds a value.
    val ofacContactInformationViewStateValue =
        ofacContactInformationViewState.observeAsState().value
    // A null state, or one that is neither loading nor loaded, draws nothing at all.
    ofacContactInformationViewStateValue?.let {
        if (it is ContactInformationFormLoading) {
            RedactedContactInformationLayout()
        } else if (it is ContactInformationFormLoaded) {
            // The country picker is null when OfacFormViewContent received no country list, and in
            // that case the field is simply left out.
            countryPickerModel?.let { model ->
                primaryTextField(textFieldViewModel = model)
            }

            primaryTextField(textFieldViewModel = addressTextModel)
            primaryTextField(textFieldViewModel = addressOptionalTextModel)
            primaryTextField(textFieldViewModel = cityTextModel)
            // The state list comes from the loaded view state; StateTextField shows a picker when
            // the list has entries and a free-text field when it is empty.
            StateTextField(
                (ofacContactInformationViewState.value as ContactInformationFormLoaded).states,
                selectedState,
                stateTextError
            )
            primaryTextField(textFieldViewModel = zipCodeTextModel)
            // The dialing-code picker is also absent without a country list, but the phone number
            // field below is still shown.
            countryCodePickerModel?.let { model ->
                primaryTextField(textFieldViewModel = model)
            }
            primaryTextField(textFieldViewModel = phoneTextModel)
            primaryTextField(textFieldViewModel = emailTextModel)
            primaryTextField(textFieldViewModel = confirmEmailTextModel)

        }
    }
}

/**
 * Creates a view component for the OFAC (Office of Foreign Assets Control) form.
 *
 * This component displays the license picker, license number field, contact info fields, the trip requirement
 * section and the terms acceptance section.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun FormContent(
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
    licensesPickerModel: TextFieldViewModel,
    licensesNumberModel: TextFieldViewModel,
    countryPickerModel: TextFieldViewModel?,
    countryCodePickerModel: TextFieldViewModel?,
    addressTextModel: TextFieldViewModel,
    addressOptionalTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    phoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    confirmEmailTextModel: TextFieldViewModel,
    contactInformationViewState: MutableLiveData<ContactInformationViewState>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
    selectedReason: MutableState<Int>,
    isTablet: Boolean,
    omniture: TripRequirementsTracker
) {
    // The license section, contact details and disclaimer share one card, with a divider after the
    // license fields; the terms section is drawn below the card, not inside it.
    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            LicenseFieldsSection(
                licensesPickerModel,
                licensesNumberModel,
                selectedReason,
                isTablet
            )

            PrimaryDivider()

            contactInformationLayout(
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
                isTablet,
                selectedState,
                stateTextError
            )

            // The disclaimer receives the same tracker instance that the buttons and navigation
            // use.
            DisclaimerLayout(omniture)
        }
    }

    AcceptTermsLayout(isAcceptTermsChecked, acceptTermsControlState)
}

/**
 * The page name the navigation dialogs report; the exit-popup tracking uses the same one.
 */
private val cachedText: String = getDefaultText()

/**
 * OFAC form screen: back and close navigation ask for confirmation first, and the form
 * takes focus when it is shown.
 */
@Composable
fun OfacFormView(
    passengerName: String,
    countries: List<Country>,
    backButtonClick: () -> Unit,
    closeButtonClick: () -> Unit,
    submitButtonClick: (OFACInfo) -> Unit,
    countrySelected: (String) -> Unit,
    contactInformationViewState: MutableLiveData<ContactInformationViewState>
) {
    // The composition context can be a wrapper around the activity; findActivity unwraps it, and
    // the cast throws ClassCastException if the activity it finds is not a ComponentActivity.
    val context = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
    // Back and close are each wrapped by navigationDialog with the same cachedText page name; the
    // handlers below call show() on these wrappers instead of invoking the callbacks directly.
    val onBackButtonClick = navigationDialog(backButtonClick, cachedText)
    val onCloseButtonClick = navigationDialog(closeButtonClick, cachedText)
    // The tracker and its TrackingContext are built only when a handler or the content first needs
    // them.
    val ofacStateTracker = lazy { TripRequirementsTracker(TrackingContext(context)) }
    // System back records the back tap, shows the back confirmation dialog, then records that the
    // exit popup was displayed; the popup event is therefore logged after the dialog is requested.
    customBackHandler {
        with(ofacStateTracker){
            requirementFrom(this).trackOfacBackTap()
            onBackButtonClick.show()
            requirementFrom(this).trackExitPopupDisplayed(getDefaultText())
        }
    }
    val focusRequester = remember { FocusRequester() }
    // LaunchedEffect(Unit) runs once when this composable enters composition, which is after the
    // content Column holding the requester has been attached, so focus moves to the form when it
    // first appears.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // The app-bar close action mirrors the back handler, except that it records an exit tap and
    // shows the close dialog.
    val appState = createTopAppBarState(context, stringResource(id = R.string.db_ofac_app_bar), TopBarActionUtils.buildCloseButton(context), {
        with(ofacStateTracker){
            requirementFrom(this).trackOfacExitTap()
            onCloseButtonClick.show()
            requirementFrom(this).trackExitPopupDisplayed(getDefaultText())
        }
    })
    PageView(model = TopAppBarConfig(topAppBarState = appState, overridePadding = true)) {
        // This becomes the content's cancel action, so cancel behaves like back: the cancel button
        // records its own tap and then runs this, which records a back tap and opens the back
        // dialog.
        val onBack = {
            with(ofacStateTracker){
                requirementFrom(this).trackOfacBackTap()
                onBackButtonClick.show()
                requirementFrom(this).trackExitPopupDisplayed(getDefaultText())
            }
        }
        // The tablet flag comes from a boolean resource, so the device configuration chooses
        // between the two-column and single-column layouts.
        val isTablet: Boolean =
            booleanResource((BooleanResourceIds.is_tablet))
        OfacFormViewContent(
            passengerName,
            countries,
            contactInformationViewState,
            submitButtonClick,
            onBack,
            countrySelected,isTablet,
            focusRequester,
            requirementFrom(ofacStateTracker)
        )
    }
}

private fun trackerFrom(lazy: Lazy<TripRequirementsTracker>): TripRequirementsTracker {
    return lazy.value
}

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
    // The first country is the starting selection for both country and dialing code, which matches
    // the starting values shown by the two pickers; both are null when no country list is given.
    val selectedCountry = remember {
        mutableStateOf(countries?.firstOrNull())
    }
    val selectedCountryCode = remember {
        mutableStateOf(countries?.firstOrNull()?.phoneCode)
    }
    // The state starts as an empty pair, and StateTextField resets it to one again whenever its
    // state list changes.
    val selectedState = remember {
        mutableStateOf(AddressFieldLineValues(code = "", value = ""))
    }
    // When a list is given it must not be empty, because first() throws NoSuchElementException on
    // an empty list; the dialing-code picker below relies on the same rule.
    val countryPickerModel = countries?.let {
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = countries.first().name,
            options = countries.map { country ->
                ImageTitle(title = country.name)
            }.toMutableList(),
            onOptionSelected = { option ->
                countries.first { country ->
                    country.name == option
                }.let { country ->
                    selectedCountry.value = country
                    // A pick looks up the first country whose name matches exactly, so with
                    // duplicate names the earlier one wins; the local selection is updated before
                    // countrySelected receives the country code.
                    countrySelected(country.countryCode)
                }
            },
        )
    }

    val focusManager = LocalFocusManager.current
    val countryCodePickerModel = countries?.let {
        // distinctBy keeps only the first country for each phone code, so two countries sharing
        // code 1 produce a single option titled with the name of whichever comes first.
        val uniquePhoneCodes = countries.distinctBy { country ->
            country.phoneCode
        }
        // Each title takes the form "Name (+code)", and the selection handler below parses that
        // form back.
        val ddList = uniquePhoneCodes.map { country ->
            ImageTitle(title = "${country.name} (+${country.phoneCode})")
        }.toMutableList()
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = ddList.first().title,
            options = ddList,
            hint = stringResource(id = ResourceIds.countryCodeHint),
            onOptionSelected = remember(selectedCountryCode) {
                { option: String ->
                    val matchCode = getParenthesesRegex().find(option)
                    // The regex reads the text inside the first parentheses, so "United States
                    // (+1)" gives group 1 = "+1", and removing the plus stores "1"; a title with
                    // no parentheses stores null.
                    selectedCountryCode.value = matchCode?.groups?.get(1)?.value?.replace("+", "")
                }
            }
        )
    }

    // Every plain text model here uses the Done action and clears focus when it fires, so Done
    // leaves the field instead of moving on to the next one.
    val addressTextModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.addressHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val addressOptionalTextModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.addressOptionalHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val cityTextModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.cityHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    // Zip code and phone ask for a numeric keyboard; only the keyboard type changes, and the text
    // itself is not restricted here.
    val zipCodeTextModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.zipCodeHint),
        imeAction = ImeAction.Done,
        keyboardType = KeyboardType.Number,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val phoneTextModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.phoneHint),
        imeAction = ImeAction.Done,
        keyboardType = KeyboardType.Number,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    // Both email fields ask for the email keyboard, and are otherwise built the same way as the
    // other text fields.
    val emailTextModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.emailHint),
        imeAction = ImeAction.Done,
        keyboardType = KeyboardType.Email,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    val confirmEmailTextModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.confirmEmailHint),
        imeAction = ImeAction.Done,
        keyboardType = KeyboardType.Email,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )

    // The terms start unchecked with no error; the error appears only after validation has run.
    val isAcceptTermsChecked = remember {
        mutableStateOf(false)
    }

    val acceptTermsControlState = remember {
        mutableStateOf(ControlState.NORMAL)
    }

    val licensesNumberModel = TextFieldViewModel(
        hint = stringResource(id = ResourceIds.licensesNumberHint),
        imeAction = ImeAction.Done,
        onImeActionDone = {
            focusManager.clearFocus()
        },
    )
    // selectedLicense is written by the license picker, selectedReason starts at 0 and is passed
    // to the travel reason layouts, and stateTextError is set by validation and read by
    // StateTextField.
    val selectedLicense = remember {
        mutableStateOf("")
    }
    val selectedReason = remember {
        mutableStateOf(0)
    }
    val stateTextError = remember {
        mutableStateOf(false)
    }
    val licensesPickerModel = getLicensesPickerModel(selectedLicense)

    // The requester together with focusable() gives the LaunchedEffect in OfacFormView a target,
    // so initial focus lands on the whole form rather than on a single field.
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
            title = passengerName,
            description = stringResource(id = ResourceIds.ofacFormDescription),
            subText = stringResource(id = ResourceIds.ofacFormAdditionalDescription)
        )

        FormContent(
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

        val context = LocalContext.current
        buttonSection {
            // Both buttons exist only once the contact form has loaded; while it is loading, or
            // before any state is set, a redacted placeholder takes their place.
            if (contactInformationViewState.observeAsState().value is ContactInformationFormLoaded) {
                // OfacSubmitAction builds the submit handler from every field model, selection and
                // error flag, plus the tracker and the callback that takes the resulting OFACInfo.
                PrimaryButton(
                    text = stringResource(id = ResourceIds.submitButtonText),
                    onClick = OfacSubmitAction(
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
                        selectedReason,
                        addressOptionalTextModel,
                        selectedCountry,
                        selectedCountryCode,
                        selectedLicense,
                        omniture,
                        submitButtonClick
                    )
                )
                // Cancel records its own tap before running the cancel action, which from
                // OfacFormView opens the back confirmation.
                SecondaryButton(
                    text = stringResource(id = ResourceIds.cancelButtonText),
                    onClick = {
                        omniture.trackOfacCancelTap()
                        cancelButtonClick.invoke()
                    }
                )
            } else {
                RedactedOFACButtonSectionContent()
            }
        }
    }
}

/**
 * Renders only the page frame with a dark app bar and an empty body.
 */
@Preview
@Composable
private fun OfacFormViewPhonePreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true),
        content = {},
    )
}

/**
 * Renders the same page frame as the phone preview, with a dark app bar and an empty body.
 */
@Preview
@Composable
private fun OfacFormViewTabletPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true),
        content = {},
    )
}

/**
 * Shows the state or province as free text when the list is empty and as an alphabetically sorted
 * picker otherwise, writes the user's choice into selectedState, and takes its error display from
 * stateTextError on every composition.
 */
@Composable
public fun StateTextField(
    states: List<AddressFieldLineValues>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
) {
    val stateTextModel: TextFieldViewModel
    val focusManager = LocalFocusManager.current
    // When this composable enters composition or the states list changes, the selection is reset
    // to an empty pair. It is only set again when the user types or picks.
    LaunchedEffect(states) {
        selectedState.value = AddressFieldLineValues("", "")
    }
    // An empty list means there are no predefined states, so the user types a name, and the typed
    // text is stored as a new AddressFieldLineValues whose first field is empty.
    if (states.isEmpty()) {
        val stateTestTag = stringResource(R.string.state_text_field_title)
        val stateImeAction = ImeAction.Done
        val stateOnClearFocus = { focusManager.clearFocus() }
        // The handler is remembered per selectedState, so the same lambda is reused across
        // recompositions.
        val stateOnValueChange =
            remember(selectedState) {
                { inputState: String ->
                    selectedState.value = AddressFieldLineValues("", inputState)
                }
            }
        stateTextModel =
            TextFieldViewModel(
                imeAction = stateImeAction,
                value = selectedState.value.value,
                title = stateTestTag,
                onImeActionDone = stateOnClearFocus,
                onValueChange = stateOnValueChange,
            )
    } else {
        val stateTestTag = stringResource(R.string.state_picker_title)
        // Options show the states' values sorted by title, so display order does not follow the
        // order of states; for example, ["Texas", "Alaska"] shows Alaska first.
        val stateOptions = states.map { ImageTitle(title = it.value) }
        val sortedStateOptions = stateOptions.sortedWith( compareBy(ImageTitle::title))
        val pickerOptions = sortedStateOptions.toMutableList()
        // A pick maps back to the first state whose value equals the title; the options come from
        // the same list, so a match exists, and with duplicate names the earlier entry is chosen.
        val stateOnOptionSelected =
            { inputState: String ->
                selectedState.value = states.first { it.value == inputState }
            }
        stateTextModel =
            TextFieldViewModel(
                type = TextFieldType.PICKER,
                options = pickerOptions,
                value = selectedState.value.value,
                title = stateTestTag,
                onOptionSelected = stateOnOptionSelected,
            )
    }

    // Read on every composition, so when validation sets the flag to true the field switches to
    // ERROR right away, and when it sets it to false the field goes back to NORMAL.
    val stateError = stateTextError.value
    val ctx = LocalContext.current
    if (stateError) {
        stateTextModel.controlState.value = ControlState.ERROR
        val stateErrorText = ctx.getString(R.string.state_name_required)
        stateTextModel.setErrorText(stateErrorText)
    } else {
        // Both branches set the same required-state message; only the control state differs
        // between them.
        stateTextModel.controlState.value = ControlState.NORMAL
        val stateHintText = ctx.getString(R.string.state_name_required)
        stateTextModel.setErrorText(stateHintText)
    }

    primaryTextField(
        textFieldViewModel = stateTextModel,
    )
}

@Composable
private fun TravelReasonLayout(
    licensesPickerModel: TextFieldViewModel,
    licensesNumberModel: TextFieldViewModel,
    selectedReason: MutableState<Int>,
    isTablet: Boolean,
) {
    val modifier = Modifier
    val arrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    val alignment = Alignment.Start
    Column(
        modifier =
            modifier,
        verticalArrangement = arrangement,
        horizontalAlignment = alignment,
    ) {
        if (isTablet) {
            TravelReasonTabletLayout(
                selectedReason,
                licensesPickerModel,
                licensesNumberModel,
            )
        } else {
            TravelReasonPhoneLayout(
                selectedReason,
                licensesPickerModel,
                licensesNumberModel,
            )
        }
    }
}

/** The travel reason buttons and the license fields, side by side on a tablet, stacked on a phone. */
@Composable
private fun LicenseFieldsSection(
    licensesPickerModel: TextFieldViewModel,
    licensesNumberModel: TextFieldViewModel,
    selectedReason: MutableState<Int>,
    isTablet: Boolean
) {
    // The tablet and phone variants receive the same arguments in the same order.
    if (isTablet) {
        TravelReasonTabletLayout(selectedReason, licensesPickerModel, licensesNumberModel)
    } else {
        TravelReasonPhoneLayout(selectedReason, licensesPickerModel, licensesNumberModel)
    }
}

/** The text in the first parentheses, e.g. "+1" in "United States (+1)", as group 1. */
private fun getParenthesesRegex() = Regex("\\(([^)]*)\\)")

/**
 * The tablet form of [contactPhoneLayout]: the same fields in the same order, two to a row in
 * equal halves (country and address, address line 2 and city, state and postal code, phone code
 * and number, email and its confirmation).
 */
@Composable
fun contactPhoneTabletLayout(
    ofacContactInformationViewState: MutableLiveData<ContactInformationViewState>,
    countryPickerModel: TextFieldViewModel?,
    addressTextModel: TextFieldViewModel,
    addressOptionalTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    countryCodePickerModel: TextFieldViewModel?,
    phoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    confirmEmailTextModel: TextFieldViewModel,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>
) {
    // A null state falls into the empty else branch, so nothing is drawn until the LiveData holds
    // a value; in the loaded branch the smart cast gives direct access to state.states.
    when (val state = ofacContactInformationViewState.observeAsState().value) {
        is ContactInformationFormLoading -> RedactedContactInformationLayout()
        is ContactInformationFormLoaded -> {
            // pair places two composable slots in one full-width row, each inside a weight(1f)
            // column, so both get equal halves of the width left after the gap.
            val pair: @Composable (@Composable () -> Unit, @Composable () -> Unit) -> Unit = { start, end ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
                ) {
                    Column(modifier = Modifier.weight(1f)) { start() }
                    Column(modifier = Modifier.weight(1f)) { end() }
                }
            }
            // If no country list was given, the country half stays empty but keeps its width, so
            // the address field does not stretch across the row.
            pair({ countryPickerModel?.let { primaryTextField(textFieldViewModel = it) } },
                { primaryTextField(textFieldViewModel = addressTextModel) })
            pair({ primaryTextField(textFieldViewModel = addressOptionalTextModel) },
                { primaryTextField(textFieldViewModel = cityTextModel) })
            // StateTextField reads state.states from the observed value, so a newly loaded list
            // resets the selection through its LaunchedEffect.
            pair({ StateTextField(state.states, selectedState, stateTextError) },
                { primaryTextField(textFieldViewModel = zipCodeTextModel) })
            pair({ countryCodePickerModel?.let { primaryTextField(textFieldViewModel = it) } },
                { primaryTextField(textFieldViewModel = phoneTextModel) })
            pair({ primaryTextField(textFieldViewModel = emailTextModel) },
                { primaryTextField(textFieldViewModel = confirmEmailTextModel) })
        }
        else -> {}
    }
}
