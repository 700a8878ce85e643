/*
 * Renders a contact-tracing form for one passenger of a trip, checks it, and hands the entries to
 * a caller-supplied callback as a CTCRequestInformation. DorveVexFormView sets up the activity,
 * tracker, exit dialogs and top bar. CtcFormViewContent then builds one TextFieldViewModel per
 * field, seeded from any saved ContactInformation, and passes those same models down through
 * FormContent to the phone or tablet layout. On submit, validateContactForm writes an ERROR or
 * NORMAL ControlState into each model. Only if all are NORMAL does
 * buildCTCRequestInformationRequest read the typed text and the remembered picker selections. The
 * isInTransit flag affects all three stages: it hides the address block, skips its checks and
 * leaves it out of the request.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation
import com.cynorix.mobile.android.core.domain.triprequirements.response.AddressInfo
import com.cynorix.mobile.android.core.domain.triprequirements.response.ContactInformation
import com.cynorix.mobile.android.core.domain.triprequirements.response.EmailInfo
import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dagger.hilt.android.internal.managers.FragmentComponentManager
import unnamed.customBackHandler
import resources.BooleanResourceIds

@Composable
internal fun DorveVexFormView(
    passengerName: String,
    tripId: String,
    countries: List<Country>,
    backButtonClick: () -> Unit,
    onWebLinkClick: () -> Unit,
    closeButtonClick: () -> Unit,
    submitButtonClick: (information: CTCRequestInformation) -> Unit,
    contactInformation: ContactInformation?,
    selectedPassengerResourceId: String,
    statePickerList: List<AddressFieldLineValues>?,
    isInTransit: Boolean,
    isMultiPaxTrip: Boolean
) {
    // findActivity walks the context to its activity, and the `as` cast throws ClassCastException
    // if that activity is not a ComponentActivity. The same activity feeds the tracker and the top
    // bar state.
    val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
    // Two separate dialogs, one per exit path, each holding the caller's callback for that path.
    // Neither callback is called directly in this function; they reach the screen only through
    // these dialogs.
    val backNavigationAlertDialog = navigationDialog(
        backButtonClick,
        "contact tracing"
    )
    val closeNavigationAlertDialog = navigationDialog(
        closeButtonClick,
        "contact tracing"
    )
    // Keyed on the activity, so one tracker instance survives recomposition and is shared by the
    // screen event, the back handler, the close action and the content below.
    val omniture = remember(activity) { TripRequirementsTracker(TrackingContext(activity)) }
    // Tracked once when the form enters composition, not again on each recomposition.
    LaunchedEffect(Unit) {
        omniture.trackDorveVexScreen()
    }
    // On system back the order is: record the tap, show the confirmation, then record that the
    // popup was displayed with the same label the dialogs were given.
    customBackHandler {
        omniture.trackDorveVexBackTap()
        backNavigationAlertDialog.show()
        omniture.trackExitPopupDisplayed("contact tracing")
    }
    // The close action mirrors the back handler but records an exit tap and uses the close dialog,
    // so confirming it leads to closeButtonClick rather than backButtonClick.
    val topBarConfig = createTopAppBarState(
        activity,
        stringResource(ResourceIds3.triprequirement_ctc_form_title),
        TopBarActionUtils.buildCloseButton(activity),
        {
            omniture.trackDorveVexExitTap()
            closeNavigationAlertDialog.show()
            omniture.trackExitPopupDisplayed("contact tracing")
        }
    )
    PageView(
        TopAppBarConfig(
            showBackButton = true,
            topAppBarState = topBarConfig
        )
    ) {
        // Read inside the page content and passed down as isTablet; it is the only input that
        // picks the two-column layouts over the stacked ones.
        val shouldShowDualPaneLayout = booleanResource(id = BooleanResourceIds.isTablet)
        CtcFormViewContent(
            passengerName,
            countries,
            submitButtonClick,
            shouldShowDualPaneLayout,
            onWebLinkClick,
            contactInformation,
            tripId,
            selectedPassengerResourceId,
            statePickerList,
            omniture,
            isInTransit,
            isMultiPaxTrip
        )
    }
}

@Composable
private fun CtcFormViewContent(
    passengerName: String,
    countries: List<Country>,
    submitButtonClick: (information: CTCRequestInformation) -> Unit,
    isTablet: Boolean,
    onWebLinkClick: () -> Unit,
    contactInformation: ContactInformation?,
    tripId: String,
    selectedPassengerResourceId: String,
    statePickerList: List<AddressFieldLineValues>?,
    omniture: TripRequirementsTracker,
    isInTransit: Boolean,
    isMultiPaxTrip: Boolean
) {
    // Remembered without keys, so the seed is computed once on first composition; later changes to
    // contactInformation or countries do not reset it. The seed is the first saved phone's country
    // code if present, otherwise the first country's phoneCode, otherwise "". With the preview
    // list sorted by name, Canada comes first, so an empty phone list gives "1".
    val primarySelectedCountryCode = remember {
        mutableStateOf<String?>(
            contactInformation?.phone?.firstOrNull()?.countryCode
                ?: countries.firstOrNull()?.phoneCode.orEmpty()
        )
    }
    // Same seeding as the primary code but from the second saved phone. getOrNull(1) yields null
    // when fewer than two phones are saved, so the fallback applies.
    val secondarySelectedCountryCode = remember {
        mutableStateOf<String?>(
            contactInformation?.phone?.getOrNull(1)?.countryCode
                ?: countries.firstOrNull()?.phoneCode.orEmpty()
        )
    }
    // Not remembered, so it is recomputed on every composition. It maps the saved state code to
    // its display name through statePickerList. A saved "GA" with an entry ("GA", "Georgia") gives
    // "Georgia"; an unknown code or a null list gives "".
    val selectedStateNameString = contactInformation?.address?.state?.let { stateCode ->
        statePickerList?.find { it.code == stateCode }?.value.orEmpty()
    }.orEmpty()
    // Both the code and the resolved name must be non-empty to seed a real selection. A saved code
    // missing from the picker list becomes a blank pair, which then fails the state check in
    // validateContactForm when the passenger is not in transit.
    val selectedState = remember {
        val stateCode = contactInformation?.address?.state.orEmpty()
        mutableStateOf<AddressFieldLineValues?>(
            if (stateCode.isNotEmpty() && selectedStateNameString.isNotEmpty()) {
                AddressFieldLineValues(stateCode, selectedStateNameString)
            } else {
                AddressFieldLineValues("", "")
            }
        )
    }
    // Starts ticked only when a second saved phone exists, which also decides whether the
    // secondary fields show on first display.
    val isSecondaryPhoneNumberChecked = remember {
        mutableStateOf(contactInformation?.phone?.getOrNull(1) != null)
    }
    // Always starts unticked, whatever was saved. It can change only through the checkbox that
    // FormContent shows for multi-passenger trips.
    val isContactForAllPassengersChecked = remember {
        mutableStateOf(false)
    }
    // Display text is "name (+phoneCode)", e.g. a country named Canada with phoneCode 1 gives
    // "Canada (+1)". The selection handlers match the chosen option against this text exactly.
    val countryCodeOptions = countries.map { ImageTitle(title = it.phonePickerTitle()) }
        .toMutableList()
    // Not remembered, so a fresh model is built on every recomposition of this function. A
    // selection maps the chosen title back to a country and stores its phoneCode in
    // primarySelectedCountryCode, which is what the request sends. No match stores null. Titles
    // for two countries that share a code, such as the United States and Canada, both store "1".
    val primaryCountryCodePickerModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = contactInformation?.phone?.firstOrNull()?.countryCode
            ?: countryCodeOptions.firstOrNull()?.title.orEmpty(),
        options = countryCodeOptions,
        title = stringResource(ResourceIds3.triprequirement_ctc_country_code_label),
        onOptionSelected = { option: String ->
            primarySelectedCountryCode.value = countries.firstOrNull { option == it.phonePickerTitle() }?.phoneCode
        }
    )
    // Same as the primary picker, but selections write to secondarySelectedCountryCode, so the two
    // phone codes are chosen independently.
    val secondaryCountryCodePickerModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = contactInformation?.phone?.getOrNull(1)?.countryCode
            ?: countryCodeOptions.firstOrNull()?.title.orEmpty(),
        options = countryCodeOptions,
        title = stringResource(ResourceIds3.triprequirement_ctc_country_code_label),
        onOptionSelected = { option: String ->
            secondarySelectedCountryCode.value = countries.firstOrNull { option == it.phonePickerTitle() }?.phoneCode
        }
    )
    // The options are state names only. A selection looks up the entry with that name and puts the
    // code/name pair in selectedState, which validation and the request read instead of the field
    // text. A null statePickerList gives null options.
    val statePickerModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = selectedStateNameString,
        title = stringResource(ResourceIds3.triprequirement_ctc_state_label),
        options = statePickerList?.map { ImageTitle(title = it.value) }?.toMutableList(),
        onOptionSelected = { state: String ->
            selectedState.value = statePickerList?.first { it.value == state }
        }
    )
    // The address, city and zip models start from the saved address, or from "" when there is
    // none. Their textState is what validation and the request read.
    val addressTextModel = TextFieldViewModel(
        title = stringResource(ResourceIds3.triprequirement_ctc_address_line_1_label),
        value = contactInformation?.address?.address.orEmpty()
    )
    val cityTextModel = TextFieldViewModel(
        title = stringResource(ResourceIds3.triprequirement_ctc_city_label),
        value = contactInformation?.address?.city.orEmpty()
    )
    val zipCodeTextModel = TextFieldViewModel(
        title = stringResource(ResourceIds3.triprequirement_ctc_zip_code_label),
        value = contactInformation?.address?.zipCode.orEmpty(),
        keyboardType = KeyboardType.Number
    )
    // Both phone models are seeded by index from the saved phone list, so the first saved phone
    // fills the primary field and the second fills the secondary one.
    val primaryPhoneTextModel = TextFieldViewModel(
        title = stringResource(ResourceIds3.triprequirement_ctc_primary_phone_label),
        value = contactInformation?.phone?.firstOrNull()?.phoneNumber.orEmpty(),
        keyboardType = KeyboardType.Number
    )
    val secondaryPhoneTextModel = TextFieldViewModel(
        title = stringResource(ResourceIds3.triprequirement_ctc_secondary_phone_label),
        value = contactInformation?.phone?.getOrNull(1)?.phoneNumber.orEmpty(),
        keyboardType = KeyboardType.Number
    )
    // Only the first saved email is used to seed the field; any others are ignored.
    val emailTextModel = TextFieldViewModel(
        title = stringResource(ResourceIds3.triprequirement_ctc_email_label),
        value = contactInformation?.email?.firstOrNull()?.value.orEmpty(),
        keyboardType = KeyboardType.Email
    )
    // Captured here because CompositionLocals can only be read during composition. The submit
    // lambda runs outside composition and needs a context to resolve error strings.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin()),
        modifier = Modifier
            .padding(
                vertical = AirlineDimens.getLargeSpacing(),
                horizontal = AirlineDimens.getMediumPadding()
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading shows the passenger name with its label, plus a link whose tap goes to the
        // caller's onWebLinkClick.
        FormTitleAndDescriptionView(
            passengerName,
            stringResource(id = ResourceIds3.triprequirement_ctc_form_for_passenger),
            linkText = stringResource(id = ResourceIds3.triprequirement_ctc_form_policy),
            onLinkClick = onWebLinkClick
        )
        // The layouts render the same model instances that validateContactForm later writes to. An
        // ERROR state set on submit therefore shows on the matching field.
        FormContent(
            isSecondaryPhoneNumberChecked,
            isContactForAllPassengersChecked,
            primaryCountryCodePickerModel,
            secondaryCountryCodePickerModel,
            addressTextModel,
            cityTextModel,
            zipCodeTextModel,
            primaryPhoneTextModel,
            secondaryPhoneTextModel,
            emailTextModel,
            isTablet,
            statePickerModel,
            isInTransit,
            isMultiPaxTrip
        )
        ButtonSection {
            PrimaryButton(
                stringResource(id = ResourceIds3.triprequirement_ctc_form_button_submit)
            ) {
                // Validation runs on every tap and marks all failing fields at once. Nothing is
                // submitted unless it returns true, so invalid input leaves the errors on screen
                // and the callback uncalled.
                if (validateContactForm(
                        addressTextModel,
                        context,
                        cityTextModel,
                        statePickerModel,
                        zipCodeTextModel,
                        primaryCountryCodePickerModel,
                        primaryPhoneTextModel,
                        emailTextModel,
                        isSecondaryPhoneNumberChecked,
                        secondaryCountryCodePickerModel,
                        secondaryPhoneTextModel,
                        selectedState,
                        isInTransit
                    )
                ) {
                    // The request is built from values current at tap time: typed text from the
                    // models, plus picker choices from the remembered states.
                    submitButtonClick(
                        buildCTCRequestInformationRequest(
                            tripId,
                            selectedPassengerResourceId,
                            isSecondaryPhoneNumberChecked,
                            addressTextModel,
                            cityTextModel,
                            emailTextModel,
                            selectedState,
                            primaryPhoneTextModel,
                            primarySelectedCountryCode,
                            secondaryPhoneTextModel,
                            secondarySelectedCountryCode,
                            zipCodeTextModel,
                            isContactForAllPassengersChecked,
                            isInTransit
                        )
                    )
                }
            }
        }
    }
}

/**
 * Phone preview: single-column layout, address block shown, and the all-passengers checkbox shown
 * because isMultiPaxTrip is true.
 */
@Composable
private fun CtcFormViewPhonePreview() {
    PageView(
        TopAppBarConfig(
            showTopAppBar = true,
            showBackButton = true,
        )
    ) {
        CtcFormViewContent(
            "Testing User",
            formattedCountries(sampleCountries()),
            {
            },
            false,
            {},
            sampleContactInformation(),
            tripId = "111111",
            selectedPassengerResourceId = "XYGBU",
            statePickerList = formattedAddressFieldLineValuesList(sampleStateCodesETC()),
            omniture = TripRequirementsTracker(
                TrackingContext(
                    FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
                )
            ),
            isInTransit = false,
            isMultiPaxTrip = true
        )
    }
}

/**
 * Tablet preview: isTablet is true, so the address and phone fields are drawn side by side in
 * two-column rows.
 */
@Composable
private fun CtcFormViewTabletPreview() {
    PageView(
        TopAppBarConfig(
            showTopAppBar = true,
            showBackButton = true,
        )
    ) {
        CtcFormViewContent(
            "Testing User",
            formattedCountries(sampleCountries()),
            {
            },
            true,
            {},
            sampleContactInformation(),
            tripId = "111111",
            selectedPassengerResourceId = "XYGBU",
            statePickerList = formattedAddressFieldLineValuesList(sampleStateCodesETC()),
            omniture = TripRequirementsTracker(
                TrackingContext(
                    FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
                )
            ),
            isInTransit = false,
            isMultiPaxTrip = true
        )
    }
}

/**
 * In-transit phone preview: the address block is hidden, and the all-passengers checkbox is hidden
 * because isMultiPaxTrip is false.
 */
@Composable
private fun CtcFormInTransitViewPhonePreview() {
    PageView(
        TopAppBarConfig(
            showTopAppBar = true,
            showBackButton = true,
        )
    ) {
        CtcFormViewContent(
            "Testing User",
            formattedCountries(sampleCountries()),
            {
            },
            false,
            {},
            sampleContactInformation(),
            tripId = "111111",
            selectedPassengerResourceId = "XYGBU",
            statePickerList = formattedAddressFieldLineValuesList(sampleStateCodesETC()),
            omniture = TripRequirementsTracker(
                TrackingContext(
                    FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
                )
            ),
            isInTransit = true,
            isMultiPaxTrip = false
        )
    }
}

/**
 * In-transit tablet preview: two-column phone rows with no address rows and no all-passengers
 * checkbox.
 */
@Composable
private fun CtcFormInTransitViewTabletPreview() {
    PageView(
        TopAppBarConfig(
            showTopAppBar = true,
            showBackButton = true,
        )
    ) {
        CtcFormViewContent(
            "Testing User",
            formattedCountries(sampleCountries()),
            {
            },
            true,
            {},
            sampleContactInformation(),
            tripId = "111111",
            selectedPassengerResourceId = "XYGBU",
            statePickerList = formattedAddressFieldLineValuesList(sampleStateCodesETC()),
            omniture = TripRequirementsTracker(
                TrackingContext(
                    FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
                )
            ),
            isInTransit = true,
            isMultiPaxTrip = false
        )
    }
}

/**
 * The sample has one email and one phone, so the secondary box starts unticked. Its state code
 * "GA" is present in the sample state list, so selectedState starts as ("GA", "Georgia"). The
 * phone's country code "+1" keeps its plus sign, while country phoneCode values are plain digits.
 * The primary code state therefore starts as "+1" until a picker choice replaces it, for example
 * with "1".
 */
private fun sampleContactInformation() = AddressInfo(
    false, false, "Peachtree", "USA", "GA", "Atlanta",
    "12345"
).let {
    val sampleEmailInfo = EmailInfo(
        verified = false,
        declined = false,
        "demo@demo.com",
    )
    val samplePhoneInfo = PhoneInfo(
        isDefault = false,
        phoneType = "PRIMARY",
        phoneDeviceType = "HOME",
        countryCode = "+1",
        phoneNumber = "1234567890"
    )
    val emailArrayList = arrayListOf(sampleEmailInfo)
    val samplePhoneInfoArrayList = arrayListOf(samplePhoneInfo)
    ContactInformation(
        address = it,
        email = emailArrayList,
        phone = samplePhoneInfoArrayList
    )
}

/**
 * Checks every field rather than stopping at the first failure, so each field shows its own error
 * after one tap. The result is true only if all nine listed models end up NORMAL. The country-code
 * pickers are never set here, so they count with whatever state they already hold.
 */
internal fun validateContactForm(
    addressTextModel: TextFieldViewModel,
    context: Context,
    cityTextModel: TextFieldViewModel,
    statePickerModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    primaryCountryCodePickerModel: TextFieldViewModel,
    primaryPhoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    isSecondaryPhoneNumberChecked: MutableState<Boolean>,
    secondaryCountryCodePickerModel: TextFieldViewModel,
    secondaryPhoneTextModel: TextFieldViewModel,
    selectedState: MutableState<AddressFieldLineValues?>,
    isInTransit: Boolean
): Boolean {
    // Address fields are only required when the passenger is not in transit
    if (!isInTransit) {
        // Address, city and zip share validateRequiredField: an empty text sets that field's own
        // error message and ERROR; anything else sets NORMAL.
        addressTextModel.validateRequiredField(
            context,
            ResourceIds3.triprequirement_ctc_address_line_1_empty_error
        )
        cityTextModel.validateRequiredField(
            context,
            ResourceIds3.triprequirement_ctc_city_empty_error
        )
        // The state is judged by the code held in selectedState, not by the picker's text. A blank
        // seeded pair fails here even when the picker shows a name.
        statePickerModel.controlState.value =
            if (StringUtils2.isEmpty(selectedState.value?.code)) {
                statePickerModel.setErrorText(context.getString(ResourceIds3.triprequirement_ctc_state_empty_error))
                ControlState.ERROR
            } else {
                ControlState.NORMAL
            }
        zipCodeTextModel.validateRequiredField(
            context,
            ResourceIds3.triprequirement_ctc_zip_code_empty_error
        )
    } else {
        // The final check below still covers the hidden address models, so in transit they are
        // forced to NORMAL and cannot block submission.
        addressTextModel.controlState.value = ControlState.NORMAL
        cityTextModel.controlState.value = ControlState.NORMAL
        statePickerModel.controlState.value = ControlState.NORMAL
        zipCodeTextModel.controlState.value = ControlState.NORMAL
    }
    // The primary phone is always required, in transit or not.
    primaryPhoneTextModel.validatePhoneField(context)
    // When the box is unticked, both secondary models are reset. This clears errors left by an
    // earlier ticked attempt. For example: tick, submit empty (ERROR), untick, submit again
    // (NORMAL), and the form passes.
    if (isSecondaryPhoneNumberChecked.value) {
        secondaryPhoneTextModel.validatePhoneField(context)
    } else {
        secondaryCountryCodePickerModel.controlState.value = ControlState.NORMAL
        secondaryPhoneTextModel.controlState.value = ControlState.NORMAL
    }
    // Email is optional: an empty field passes, and non-empty text must satisfy
    // InputValidator.isValidEmail.
    emailTextModel.controlState.value =
        if (StringUtils2.isEmpty(emailTextModel.textState.value) ||
            InputValidator.isValidEmail(emailTextModel.textState.value)
        ) {
            ControlState.NORMAL
        } else {
            emailTextModel.setErrorText(context.getString(ResourceIds3.triprequirement_ctc_email_error))
            ControlState.ERROR
        }
    return listOf(
        addressTextModel,
        cityTextModel,
        statePickerModel,
        zipCodeTextModel,
        primaryCountryCodePickerModel,
        primaryPhoneTextModel,
        secondaryCountryCodePickerModel,
        secondaryPhoneTextModel,
        emailTextModel
    ).all { it.controlState.value == ControlState.NORMAL }
}

/**
 * Sets the error text before switching to ERROR, so the message is in place when the field shows
 * its error state.
 */
private fun TextFieldViewModel.validateRequiredField(context: Context, errorMessageResId: Int) {
    controlState.value =
        if (StringUtils2.isEmpty(textState.value)) {
            setErrorText(context.getString(errorMessageResId))
            ControlState.ERROR
        } else {
            ControlState.NORMAL
        }
}

/**
 * Emptiness is checked before format. An empty field therefore gets the "required" message rather
 * than the "invalid" one, and only non-empty text reaches InputValidator.isValidPhoneNumber.
 */
private fun TextFieldViewModel.validatePhoneField(context: Context) {
    controlState.value =
        if (StringUtils2.isEmpty(textState.value)) {
            setErrorText(context.getString(ResourceIds3.triprequirement_ctc_phone_number_error))
            ControlState.ERROR
        } else if (!InputValidator.isValidPhoneNumber(textState.value)) {
            setErrorText(context.getString(ResourceIds3.triprequirement_ctc_phone_number_invalid_error))
            ControlState.ERROR
        } else {
            ControlState.NORMAL
        }
}

/**
 * Puts all contact fields in one card. The all-passengers checkbox sits below the card, outside
 * it, and appears only on multi-passenger trips. Otherwise its state stays at its initial false
 * and the request sends false.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun FormContent(
    isSecondaryPhoneNumberChecked: MutableState<Boolean>,
    isContactForAllPassengersChecked: MutableState<Boolean>,
    primaryCountryCodePickerModel: TextFieldViewModel,
    secondaryCountryCodePickerModel: TextFieldViewModel,
    addressTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    primaryPhoneTextModel: TextFieldViewModel,
    secondaryPhoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    isTablet: Boolean,
    statePickerModel: TextFieldViewModel,
    isInTransit: Boolean,
    isMultiPaxTrip: Boolean
) {
    PrimaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin())) {
            ContactInformationLayout(
                isSecondaryPhoneNumberChecked,
                primaryCountryCodePickerModel,
                addressTextModel,
                cityTextModel,
                zipCodeTextModel,
                primaryPhoneTextModel,
                secondaryCountryCodePickerModel,
                secondaryPhoneTextModel,
                emailTextModel,
                isTablet,
                statePickerModel,
                isInTransit
            )
        }
    }
    if (isMultiPaxTrip) {
        ContactForAllPassengersCheckbox(isContactForAllPassengersChecked)
    }
}

/**
 * Stacked single-column order: address, city, state picker, zip.
 */
@Composable
private fun AddressPhoneLayout(
    addressTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    statePickerModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel
) {
    primaryTextField(addressTextModel)
    primaryTextField(cityTextModel)
    primaryTextField(statePickerModel)
    primaryTextField(zipCodeTextModel)
}

/**
 * Two rows, each split into equal-weight halves: address beside city, then state beside zip.
 */
@Composable
private fun AddressTabletLayout(
    addressTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    statePickerModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize())) {
        Column(modifier = Modifier.weight(1f)) {
            primaryTextField(addressTextModel)
        }

        Column(modifier = Modifier.weight(1f)) {
            primaryTextField(cityTextModel)
        }
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize())) {
        Column(modifier = Modifier.weight(1f)) {
            primaryTextField(statePickerModel)
        }
        Column(modifier = Modifier.weight(1f)) {
            primaryTextField(zipCodeTextModel)
        }
    }
}

/**
 * The checkbox writes straight into the shared state that buildCTCRequestInformationRequest reads
 * on submit.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ContactForAllPassengersCheckbox(
    isContactForAllPassengersChecked: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()), horizontalAlignment = Alignment.Start) {
        PrimaryCheckbox(isContactForAllPassengersChecked) {
            Text(text = stringResource(id = ResourceIds3.triprequirement_ctc_contact_for_all_passengers))
        }
    }
}

/**
 * Wraps whichever layout isTablet selects in a column with small-icon-size spacing. Both layouts
 * take the same models and flags in the same order.
 */
@Composable
private fun ContactInformationLayout(
    isSecondaryPhoneNumberChecked: MutableState<Boolean>,
    primaryCountryCodePickerModel: TextFieldViewModel,
    addressTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    primaryPhoneTextModel: TextFieldViewModel,
    secondaryCountryCodePickerModel: TextFieldViewModel,
    secondaryPhoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    isTablet: Boolean,
    statePickerModel: TextFieldViewModel,
    isInTransit: Boolean
) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()), horizontalAlignment = Alignment.Start) {
        // The choice between the tablet and phone arrangements is driven by the boolean resource
        // read in DorveVexFormView.
        if (isTablet) {
            ContactTabletLayout(
                isSecondaryPhoneNumberChecked,
                addressTextModel,
                cityTextModel,
                zipCodeTextModel,
                primaryCountryCodePickerModel,
                secondaryCountryCodePickerModel,
                primaryPhoneTextModel,
                secondaryPhoneTextModel,
                emailTextModel,
                statePickerModel,
                isInTransit
            )
        } else {
            ContactPhoneLayout(
                isSecondaryPhoneNumberChecked,
                addressTextModel,
                cityTextModel,
                zipCodeTextModel,
                primaryCountryCodePickerModel,
                secondaryCountryCodePickerModel,
                primaryPhoneTextModel,
                secondaryPhoneTextModel,
                emailTextModel,
                statePickerModel,
                isInTransit
            )
        }
    }
}

/**
 * Order in one column: the address block (skipped in transit), country code, primary phone, email,
 * the secondary-phone checkbox, then the secondary code and number. Null picker models are skipped
 * rather than drawn.
 */
@Composable
internal fun ContactPhoneLayout(
    isSecondaryPhoneNumberChecked: MutableState<Boolean>,
    addressTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    primaryCountryCodePickerModel: TextFieldViewModel?,
    secondaryCountryCodePickerModel: TextFieldViewModel?,
    primaryPhoneTextModel: TextFieldViewModel,
    secondaryPhoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    statePickerModel: TextFieldViewModel,
    isInTransit: Boolean
) {
    if (!isInTransit) {
        AddressPhoneLayout(
            addressTextModel,
            cityTextModel,
            statePickerModel,
            zipCodeTextModel
        )
    }
    primaryCountryCodePickerModel?.let { primaryTextField(it) }
    primaryTextField(primaryPhoneTextModel)
    primaryTextField(emailTextModel)
    Spacer(modifier = Modifier.padding(top = AirlineDimens.getSmallMargin()))
    PrimaryCheckbox(isSecondaryPhoneNumberChecked) {
        Text(text = stringResource(id = ResourceIds3.triprequirement_ctc_phone_even_with_home_phone))
    }
    // Reading the state's value here subscribes this composition to it, so ticking or unticking
    // the box recomposes and adds or removes the secondary fields.
    if (isSecondaryPhoneNumberChecked.value) {
        Spacer(modifier = Modifier.padding(top = AirlineDimens.getSmallMargin()))
        secondaryCountryCodePickerModel?.let { primaryTextField(it) }
        primaryTextField(secondaryPhoneTextModel)
    }
}

/**
 * Two-column version of the phone layout: the address rows unless in transit, then country code
 * beside primary phone, email beside the secondary-phone checkbox, and a secondary code-and-number
 * row while the box is ticked.
 */
@Composable
private fun ContactTabletLayout(
    isSecondaryPhoneNumberChecked: MutableState<Boolean>,
    addressTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    primaryCountryCodePickerModel: TextFieldViewModel?,
    secondaryCountryCodePickerModel: TextFieldViewModel?,
    primaryPhoneTextModel: TextFieldViewModel,
    secondaryPhoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    statePickerModel: TextFieldViewModel,
    isInTransit: Boolean
) {
    if (!isInTransit) {
        AddressTabletLayout(
            addressTextModel,
            cityTextModel,
            statePickerModel,
            zipCodeTextModel
        )
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize())) {
        Column(modifier = Modifier.weight(1f)) {
            primaryCountryCodePickerModel?.let { primaryTextField(it) }
        }
        Column(modifier = Modifier.weight(1f)) {
            primaryTextField(primaryPhoneTextModel)
        }
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize())) {
        Column(modifier = Modifier.weight(1f)) {
            primaryCountryCodePickerModel?.let { primaryTextField(emailTextModel) }
        }
        Column(modifier = Modifier.weight(1f)) {
            Spacer(modifier = Modifier.padding(top = AirlineDimens.getSmallMargin()))
            PrimaryCheckbox(isSecondaryPhoneNumberChecked) {
                Text(text = stringResource(id = ResourceIds3.triprequirement_ctc_phone_even_with_home_phone))
            }
        }
    }
    // As in the phone layout, reading the checkbox state here makes the secondary row appear and
    // disappear as the box toggles.
    if (isSecondaryPhoneNumberChecked.value) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize())) {
            Column(modifier = Modifier.weight(1f)) {
                secondaryCountryCodePickerModel?.let { primaryTextField(it) }
            }
            Column(modifier = Modifier.weight(1f)) {
                primaryTextField(secondaryPhoneTextModel)
            }
        }
    }
}

// Preview data: a few countries and US states, in the order the pickers show them.
private fun sampleCountries() = listOf(
    Country("USA", "US", "United States", "1"),
    Country("CAN", "CA", "Canada", "1"),
    Country("MEX", "MX", "Mexico", "52")
)

/**
 * Sorts by country name, so the sample becomes Canada, Mexico, United States. That puts Canada
 * first, and its "1" becomes the fallback phone code for both pickers.
 */
private fun formattedCountries(countries: List<Country>) = countries.sortedBy { it.name }

/**
 * After formattedAddressFieldLineValuesList sorts by name, the picker shows California, Georgia,
 * New York.
 */
private fun sampleStateCodesETC() = listOf(
    AddressFieldLineValues("GA", "Georgia"),
    AddressFieldLineValues("CA", "California"),
    AddressFieldLineValues("NY", "New York")
)

// Sorted by state name, as the form's route sorts the real list.
private fun formattedAddressFieldLineValuesList(states: List<AddressFieldLineValues>) = states.sortedBy { it.value }

/**
 * The form's entries as the contact tracing request takes them. The secondary phone goes only
 * when its box is ticked; in transit the address block isn't shown, so no address is sent.
 */
private fun buildCTCRequestInformationRequest(
    tripId: String,
    selectedPassengerResourceId: String,
    isSecondaryPhoneNumberChecked: MutableState<Boolean>,
    addressTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    selectedState: MutableState<AddressFieldLineValues?>,
    primaryPhoneTextModel: TextFieldViewModel,
    primarySelectedCountryCode: MutableState<String?>,
    secondaryPhoneTextModel: TextFieldViewModel,
    secondarySelectedCountryCode: MutableState<String?>,
    zipCodeTextModel: TextFieldViewModel,
    isContactForAllPassengersChecked: MutableState<Boolean>,
    isInTransit: Boolean
): CTCRequestInformation {
    // Read once, so the secondary code, the secondary number and the reported flag all reflect the
    // same tick state.
    val withSecondaryPhone = isSecondaryPhoneNumberChecked.value
    // Email and the primary phone number are sent as typed, "" included, since validation allows
    // an empty email. The primary phone code is whatever the picker last stored, including null
    // when a chosen title matched no country.
    return CTCRequestInformation(
        selectedPassengerResourceId = selectedPassengerResourceId,
        tripId = tripId,
        streetAddress = if (isInTransit) null else addressTextModel.textState.value,
        city = if (isInTransit) null else cityTextModel.textState.value,
        state = if (isInTransit) null else selectedState.value?.code,
        zipCode = if (isInTransit) null else zipCodeTextModel.textState.value,
        email = emailTextModel.textState.value,
        primaryPhoneCode = primarySelectedCountryCode.value,
        primaryPhoneNumber = primaryPhoneTextModel.textState.value,
        secondaryPhoneCode = if (withSecondaryPhone) secondarySelectedCountryCode.value else null,
        secondaryPhoneNumber = if (withSecondaryPhone) secondaryPhoneTextModel.textState.value else null,
        isContactForAllPassengersChecked = isContactForAllPassengersChecked.value,
        isSecondaryPhoneNumberChecked = withSecondaryPhone,
        isInTransit = isInTransit
    )
}
