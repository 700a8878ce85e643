/*
 * Renders the add or edit form for a stored payment card and its billing address, and builds the
 * requests its save button sends. AddEditPaymentView hands off to AddEditPaymentSection, which
 * builds the card fields and a shared expiry date model, then composes
 * AddEditPaymentAddressSection for the address picker, address form, checkboxes and buttons.
 * StoredPaymentsViewModel.processing is the edit-mode flag read throughout, and most reads use !!,
 * so it must be non-null before the first composition. AddressFormViewModel holds the address
 * state: pickers and text fields write into it, and the request builders read it back. On save the
 * form is validated, then createPaymentDetailsRequest and createAddressRequest build two requests
 * that go together to managePaymentMethod.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import app.addressform.AddressPaymentFormValidator
import app.analytics.AnalyticsFacade
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Range
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import appinfo.AppInfo
import appinfo.DeviceInfo
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.domain.booking.payment.response.Address
import com.cynorix.mobile.android.core.domain.booking.payment.response.CardHolderName
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.BillingAddressHelper
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModel
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.payment.model.request.PaymentCardRequest
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import com.cynorix.mobile.android.profile.model.LegacyFOPAddress
import com.cynorix.mobile.android.profile.model.LegacyFOPAddressRequest
import com.cynorix.mobile.android.profile.model.LegacyFOPPayment
import com.cynorix.mobile.android.profile.model.LegacyFOPRequest
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerField
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.profile.AddressProfile
import dagger.hilt.android.internal.managers.FragmentComponentManager
import strings.StringIds
import toggles.FeatureFlagChecker
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Top-level and mutable, so every composition of this form in the process shares it.
 * AddEditPaymentSection reassigns it on each composition, either to a newly built model or to the
 * one cached in storedPaymentsViewModel.datePickerModel.
 */
private var datePickerModel: MonthYearDatePickerModel? = null

@Composable
private fun AddEditPaymentAddressSection(
    storedPaymentsViewModel: StoredPaymentsViewModel,
    formOfPayment: FormOfPayment?,
    addEditAddressViewModel: AddressFormViewModel,
    creditCardNumberTextFieldViewModel: TextFieldViewModel,
    creditCardNameTextFieldViewModel: TextFieldViewModel,
    monthYearDatePickerModel: MonthYearDatePickerModel,
    omniture: AnalyticsFacade,
    addressProfile: AddressProfile?,
    togglesManager: FeatureFlagChecker,
    nameFieldValidator: NameValidator,
    sessionManager: UserSessionManager
) {

    // Fields picked for the selected country, handed to the save button
    var neutralProvinceState = TextFieldViewModel()
    // Both start as throwaway models. They are plain vars, not remembered, and the country branch
    // below reassigns them before the buttonSection calls in the same content block read them. So
    // the save button gets the state and postal fields of the country on screen. When the detail
    // form is hidden, these empty models go through unchanged.
    var neutralZipPostalCode = TextFieldViewModel()

    val context = LocalContext.current

    // Rebuilt on each recomposition. Here only the country picker's onCountrySelected uses it.
    val validator = AddressPaymentFormValidator(
        addEditAddressViewModel,
        context,
        togglesManager,
        nameFieldValidator
    )

    // Defaults to a picker and becomes a free-text field when the current country has no state
    // list. The generic state field reads it; the UK picker always stays a picker.
    var type = TextFieldType.PICKER
    // Remembered, so it survives recomposition. It starts unchecked, and AddEditSaveButton uses it
    // as the save button's enabled flag, so save stays disabled until consent is ticked.
    val consentChecked = remember { mutableStateOf(false) }
    // Seeded once from the stored payment's preferred indicator, and false when formOfPayment is
    // null. remember has no key, so a later formOfPayment does not reseed it.
    val isPreferredChecked = remember {
        mutableStateOf(formOfPayment?.let { it.isPreferredIndicatorValue() } ?: false)
    }
    // One feature check decides whether the address detail fields can be edited. The address
    // picker itself uses this state only in edit mode and is always enabled when adding.
    val buttonStateTwo =
        if (BillingAddressHelper().isFeatureEnabled()) ControlState.NORMAL else ControlState.DISABLED
    // Maps display labels to AddressProfile entries. The picker shows its keys,
    // populateAddressFields reads it on selection, and the request builders look up the selected
    // label in it with getValue.
    val addressMap = storedPaymentsViewModel.buildAddressMap(
        stringResource(StringResources.add_new_address),
        formOfPayment?.getBillingAddressId()
    )

    // Stays empty while a state list exists, so the picker value is not checked by pattern. For
    // free text the pattern takes letter-only words joined by one space or hyphen: "New South
    // Wales" passes and "Region1" fails.
    var regexAddressField = ""
    if (addEditAddressViewModel.statesProvinceList.value.isEmpty()) {
        type = TextFieldType.NORMAL
        regexAddressField = "^[a-zA-Z]+(?:[\\s-][a-zA-Z]+)*$"
    }
    val addressList = addressMap.keys.toList()

    // processing is the edit-mode flag and must be non-null before composition, because !!
    // throws otherwise. Edit mode seeds from the passed profile, then the stored billing id, then
    // the "add new address" label. Add mode seeds from addressMessageData, then the first map key,
    // then the label.
    val initialAddressOption = if (storedPaymentsViewModel.processing.value!!) {
        addressProfile?.let { storedPaymentsViewModel.formatAddress(it) }
            ?: storedPaymentsViewModel.resolveBillingAddressId(formOfPayment?.getBillingAddressId())
            ?: stringResource(StringResources.add_new_address)
    } else {
        storedPaymentsViewModel.addressMessage.value
            ?: if (addressList.isNotEmpty()) addressList.first()
            else stringResource(StringResources.add_new_address)
    }

    // Remembered with no key, so later changes to initialAddressOption do not reset the user's
    // choice. Only the address-limit branch below writes it back explicitly.
    val updatedAddress = remember { mutableStateOf(initialAddressOption) }

    // Rebuilt on each recomposition with the current selection. Picking an option stores the label
    // and copies that profile into addEditAddressViewModel through populateAddressFields. The
    // recomposition that follows may show or hide the detail form.
    val addressTextField = TextFieldViewModel(
        controlState =
            if (storedPaymentsViewModel.processing.value!!) buttonStateTwo
            else ControlState.NORMAL
        ,
        type = TextFieldType.PICKER,
        title = stringResource(StringResources.billing_address_label),
        options = addressList.map { ImageTitle(title = it) }.toMutableList(),
        value = updatedAddress.value,
        onOptionSelected = { selectedAddress ->
            updatedAddress.value = selectedAddress
            addEditAddressViewModel.populateAddressFields(selectedAddress, addressMap)
        }
    )

    val aliasOptionalTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        title = stringResource(StringResources.alias_label),
        value = addEditAddressViewModel.alias.value,
        helperText = stringResource(
            StringResources.field_info_format,
            stringResource(StringResources.alias_field_name)
        ),
        onValueChange = { selectedAddressAlias ->
            addEditAddressViewModel.alias.value = selectedAddressAlias
        })

    // Choosing "Home" clears name, so a company name typed while "Business" was selected is not
    // sent. The "Business" check further down decides whether the company field is shown.
    val addressTypeTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        type = TextFieldType.PICKER,
        title = stringResource(StringResources.address_type_label),
        options = addEditAddressViewModel.getHomeTypeList().map { ImageTitle(title = it) }
            .toMutableList(),
        value = addEditAddressViewModel.type.value,
        onOptionSelected = { selectedAddressType ->
            addEditAddressViewModel.type.value = selectedAddressType
            if (addEditAddressViewModel.type.value == "Home") addEditAddressViewModel.name.value = ""
        }
    )

    // The pattern needs at least one non-whitespace character anywhere: "   " fails and " Acme "
    // passes.
    val companyTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        title = stringResource(StringResources.company_name_label),
        value = addEditAddressViewModel.name.value,
        regex = "^.*\\S.*$",
        onValueChange = { selectedCompany ->
            addEditAddressViewModel.name.value = selectedCompany
        })

    // The choice goes through validator.onCountrySelected rather than writing countryState
    // directly. countryState is what the label choice and the country branch below switch on.
    val countryRegionPickerTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        type = TextFieldType.PICKER,
        title = stringResource(StringResources.country_region_label),
        options = addEditAddressViewModel.getCountryList().map { ImageTitle(title = it) }.toMutableList(),
        value = addEditAddressViewModel.countryState.value,
        onOptionSelected = { selectedCountry ->
            validator.onCountrySelected(selectedCountry)
        }
    )

    val addressLineOneTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        title = stringResource(StringResources.address_line_one_label),
        value = addEditAddressViewModel.addressLine1.value,
        regex = "^[^0-9]|^(?![#*_-]).+[a-zA-Z 0-9*#-_]+[^0-9]+",
        onValueChange = { selectedAddressOne ->
            addEditAddressViewModel.addressLine1.value = selectedAddressOne
        })

    // The * lets an empty value match, so this optional line passes when blank. Otherwise it takes
    // letters, digits, spaces and * # _ -, so "Apt 4B" passes. The second alternative takes any
    // single character except "?".
    val addressLineTwoTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        title = stringResource(StringResources.address_line_two_label),
        value = addEditAddressViewModel.addressLine2.value,
        regex = "^[a-zA-Z 0-9*#_-]*$|^[^?]$",
        onValueChange = { selectedAddressTwo ->
            addEditAddressViewModel.addressLine2.value = selectedAddressTwo
        })

    // Only letter words joined by one space or hyphen: "Winston-Salem" and "Salt Lake City" pass,
    // and "Paris2" fails.
    val addressCityTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        title = stringResource(StringResources.city_label),
        value = addEditAddressViewModel.addressLine4.value,
        regex = "^[a-zA-Z]+(?:[\\s-][a-zA-Z]+)*\$",
        onValueChange = { selectedAddressCity ->
            addEditAddressViewModel.addressLine4.value = selectedAddressCity
        })


    // Used only for the UK branch. It is always a picker, with options taken from the values of
    // statesProvinceList.
    val stateUkListPicker = TextFieldViewModel(
        controlState = buttonStateTwo,
        type = TextFieldType.PICKER,
        title = stringResource(StringResources.state_province_label),
        options = addEditAddressViewModel.statesProvinceList.value.map { ImageTitle(title = it.value) }.toMutableList(),
        value = addEditAddressViewModel.stateValue.value,
        onOptionSelected = { selectedStateProvince ->
            addEditAddressViewModel.stateValue.value = selectedStateProvince
        })

    // Takes the computed type and pattern: a picker with options when the list is non-empty, and a
    // letters-only text field when it is empty. Both callbacks write stateValue, so either mode
    // feeds the same state.
    val stateProvinceTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        type = type,
        title = stringResource(StringResources.state_province_label),
        options = addEditAddressViewModel.statesProvinceList.value.map { ImageTitle(title = it.value) }.toMutableList(),
        value = addEditAddressViewModel.stateValue.value,
        regex = regexAddressField,
        onOptionSelected = { selectedStateProvince ->
            addEditAddressViewModel.stateValue.value = selectedStateProvince
        },
        onValueChange = { selectedStateProvince ->
            addEditAddressViewModel.stateValue.value = selectedStateProvince
        }
    )

    // US ZIP format only: "12345" and "12345-6789" pass, and "1234" or "12345-67" fail. It shares
    // addressLine9 with the postal code field.
    val zipCodeTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        title = stringResource(StringResources.zip_code_label),
        value = addEditAddressViewModel.addressLine9.value,
        regex = "^\\d{5}$|^\\d{5}-\\d{4}$",
        onValueChange = { postalZipcode ->
            addEditAddressViewModel.addressLine9.value = postalZipcode
        })

    val selectedCountry = addEditAddressViewModel.countryState.value
    // The country counts as UK when given as full name, two-letter code or three-letter code; the
    // label changes but the field stays the same.
    val selectedCountryPostalCodeTextFieldString =
        if (selectedCountry.equals("United Kingdom") ||
            selectedCountry.equals("GB") ||
            selectedCountry.equals("GBR")
        ) {
            stringResource(StringResources.uk_postal_code_label)
        } else {
            stringResource(StringResources.postal_code_label)
        }
    // Needs an alphanumeric first character, then at least one letter, digit, hyphen or space.
    // "SW1A 1AA" passes, and a single character such as "A" fails because the + needs one more. It
    // writes the same addressLine9 as the ZIP field.
    val postalCodeTextField = TextFieldViewModel(
        controlState = buttonStateTwo,
        title = selectedCountryPostalCodeTextFieldString,
        value = addEditAddressViewModel.addressLine9.value,
        regex = "^[a-zA-Z0-9][a-zA-Z0-9\\- ]+[a-zA-Z0-9]*$",
        onValueChange = { postalZipcode ->
            addEditAddressViewModel.addressLine9.value = postalZipcode
        })

    PageSectionView(
        title = stringResource(StringResources.billing_address_section_title)
    )
    {
        // The picker always shows. The fields below depend on the selected label and the edit
        // flag.
        primaryTextField(addressTextField)
        val alertContext = LocalContext.current
        // Choosing "add new" when the map holds more than six entries shows the limit dialog
        // instead of the empty form.
        val addressItemCount = 6
        val isAddressDialogNeeded = updatedAddress.value == stringResource(StringResources.add_new_address) &&
                addressMap.size > addressItemCount
        if (isAddressDialogNeeded) {
            // The dialog is shown while composing. The selection then reverts to
            // initialAddressOption, which triggers a recomposition with the reverted label.
            DialogHelper.showMessageDialog(
                alertContext,
                alertContext.getString(StringResources.address_limit_dialog_title),
                alertContext.getString(StringIds.address_limit_dialog_message),
                StringResources.address_limit_dialog_button,
                null
            )
            updatedAddress.value = initialAddressOption
        } else {
            // The detail form shows for a new address or in edit mode. In add mode with a saved
            // address chosen, only the picker shows and the saved profile is sent as it is.
            if (updatedAddress.value == stringResource(StringResources.add_new_address) ||
                storedPaymentsViewModel.processing.value!!
            ) {
                primaryTextField(aliasOptionalTextField)
                primaryTextField(addressTypeTextField)
                // zipFieldVisible is set as a side effect of composition: true only while the
                // company field is on screen for a "Business" address.
                if (addEditAddressViewModel.type.value == "Business") {
                    primaryTextField(companyTextField)
                    addEditAddressViewModel.zipFieldVisible.value = true
                } else {
                    addEditAddressViewModel.zipFieldVisible.value = false
                }
                primaryTextField(countryRegionPickerTextField)
                primaryTextField(addressLineOneTextField)
                primaryTextField(addressLineTwoTextField)
                primaryTextField(addressCityTextField)
                val uSAString = "United States"
                val uSAByAlpha2Code = "US"
                val uSAByAlpha3Code = "USA"
                val uKString = "United Kingdom"
                val uKByAlpha2Code = "GB"
                val uKByAlpha3Code = "GBR"
                // Each country is matched by full name, two-letter code or three-letter code. US
                // and UK get their own field pairs, and every other value gets the generic state
                // field with the postal code field.
                when (addEditAddressViewModel.countryState.value) {
                    uSAString, uSAByAlpha2Code, uSAByAlpha3Code -> {
                        SetStateAndProvinceFields(
                            stateProvinceTextField,
                            zipCodeTextField,
                            addEditAddressViewModel,
                            isStateProvince = true,
                            isCountryUK = false,
                            isZipPostal = true
                        )
                        // The fields chosen here are what the save button validates and reads.
                        neutralProvinceState = stateProvinceTextField
                        neutralZipPostalCode = zipCodeTextField
                    }
                    // The UK uses its own state list and postal code field
                    uKString, uKByAlpha2Code, uKByAlpha3Code -> {
                        SetStateAndProvinceFields(
                            stateUkListPicker,
                            postalCodeTextField,
                            addEditAddressViewModel,
                            isStateProvince = false,
                            isCountryUK = true,
                            isZipPostal = false
                        )
                        neutralProvinceState = stateUkListPicker
                        neutralZipPostalCode = postalCodeTextField
                    }
                    // All other countries use the generic state and postal code fields
                    else -> {
                        SetStateAndProvinceFields(
                            stateProvinceTextField,
                            postalCodeTextField,
                            addEditAddressViewModel,
                            isStateProvince = true,
                            isCountryUK = false,
                            isZipPostal = false
                        )
                        neutralProvinceState = stateProvinceTextField
                        neutralZipPostalCode = postalCodeTextField
                    }
                }
            }
        }
        // Consent and preferred checkboxes. The states are owned here, so the save button below
        // sees their current values.
        buttonSection {
            addEditPaymentAddressSectionButtonOne(
                consentChecked,
                isPreferredChecked,
                alertContext
            )
        }
        // Gets the state and postal fields picked by the country branch above, together with every
        // other field model, for validation and request building.
        buttonSection {
            addEditPaymentAddressSectionButtonTwo(
                neutralProvinceState,
                neutralZipPostalCode,
                consentChecked,
                isPreferredChecked,
                addressMap,
                addressTextField,
                creditCardNumberTextFieldViewModel,
                creditCardNameTextFieldViewModel,
                monthYearDatePickerModel,
                addressLineOneTextField,
                addEditAddressViewModel,
                addressTypeTextField,
                companyTextField,
                countryRegionPickerTextField,
                addressLineTwoTextField,
                addressCityTextField,
                storedPaymentsViewModel,
                formOfPayment,
                omniture,
                togglesManager,
                nameFieldValidator,
                sessionManager
            )
        }
    }
}

/**
 * Lays out the consent checkbox, a link that opens an in-app web page, and the preferred-payment
 * checkbox. Each checkbox writes straight into the MutableState passed from the caller.
 */
@Composable
private fun addEditPaymentAddressSectionButtonOne(
    consentChecked: MutableState<Boolean>,
    isPreferredChecked: MutableState<Boolean>,
    context: Context
) {
    Box {
        Row(
            modifier = Modifier.padding(AirlineDimens.noMargin),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckBoxView(
                checkboxLabel = StringIds.consent_checkbox_label,
                isChecked = consentChecked,
                modifier = Modifier.weight(.9f)
            )
        }
        // A click starts DeltaEmbeddedWeb through launchEmbeddedWeb with the given context.
        HyperLinkText(
            beforeClickableText = context.getString(StringIds.consent_link_prefix),
            clickableText = context.getString(StringIds.consent_link_text),
            onClick = {
                launchEmbeddedWeb(context)
            },
            modifier = Modifier.padding(start = AirlineDimens.largePadding)
        )
        Row(
            modifier = Modifier.padding(start = AirlineDimens.largePadding, top = AirlineDimens.largePadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckBoxView(
                checkboxLabel = StringResources.preferred_payment_label,
                isChecked = isPreferredChecked,
                modifier = Modifier.weight(.9f)
            )
        }
    }
}

/**
 * Reads both checkbox states while composing and passes plain booleans on. Ticking a box therefore
 * recomposes this function and updates the save button's enabled state and preferred indicator.
 */
@Composable
private fun addEditPaymentAddressSectionButtonTwo(
    neutralProvinceState: TextFieldViewModel,
    neutralZipPostalCode: TextFieldViewModel,
    consentChecked: MutableState<Boolean>,
    isPreferredChecked: MutableState<Boolean>,
    addressMap: HashMap<String, AddressProfile>,
    addressTextField: TextFieldViewModel,
    creditCardNumberTextFieldViewModel: TextFieldViewModel,
    creditCardNameTextFieldViewModel: TextFieldViewModel,
    monthYearDatePickerModel: MonthYearDatePickerModel,
    addressLineOneTextField: TextFieldViewModel,
    addEditAddressViewModel: AddressFormViewModel,
    addressTypeTextField: TextFieldViewModel,
    companyTextField: TextFieldViewModel,
    countryRegionPickerTextField: TextFieldViewModel,
    addressLineTwoTextField: TextFieldViewModel,
    addressCityTextField: TextFieldViewModel,
    storedPaymentsViewModel: StoredPaymentsViewModel,
    formOfPayment: FormOfPayment?,
    omniture: AnalyticsFacade,
    togglesManager: FeatureFlagChecker,
    nameFieldValidator: NameValidator,
    sessionManager: UserSessionManager
) {
    AddEditSaveButton(
        addressMap,
        addressTextField,
        creditCardNumberTextFieldViewModel,
        creditCardNameTextFieldViewModel,
        monthYearDatePickerModel,
        addressLineOneTextField,
        addEditAddressViewModel,
        addressTypeTextField,
        companyTextField,
        countryRegionPickerTextField,
        addressLineTwoTextField,
        addressCityTextField,
        neutralProvinceState,
        neutralZipPostalCode,
        storedPaymentsViewModel,
        formOfPayment,
        omniture,
        consentChecked.value,
        isPreferredChecked.value,
        togglesManager,
        nameFieldValidator,
        sessionManager
    )
}

/**
 * Builds the card number, cardholder name and text fields plus the expiry date model, then
 * composes the address section with them. The expiry model is cached in
 * storedPaymentsViewModel.datePickerModel, so it and its selected date survive recomposition. In
 * edit mode a keyed remember block fills the card fields once from the stored payment.
 */
@Composable
fun AddEditPaymentSection(
    storedPaymentsViewModel: StoredPaymentsViewModel,
    addEditPaymentAction: () -> Unit,
    formOfPayment: FormOfPayment?,
    addEditAddressViewModel: AddressFormViewModel,
    omniture: AnalyticsFacade,
    addressProfile: AddressProfile?,
    togglesManager: FeatureFlagChecker,
    nameFieldValidator: NameValidator,
    sessionManager: UserSessionManager
) {

    // The camera scan option appears only when submit is enabled and not in edit mode. Here a null
    // processing counts as not editing.
    val cardNumberFieldType =
        if (storedPaymentsViewModel.isSubmitEnabled &&
            storedPaymentsViewModel.processing.value != true
        ) {
            TextFieldType.CAMERA
        } else {
            TextFieldType.NORMAL
        }

    // Disabled in edit mode, so the stored number cannot be changed there. The value comes from
    // the scanned-number flow, and typing writes back into that flow and calls updateCardType. The
    // card drawable in the leading icon reads from the view model. Clicking the icon runs
    // addEditPaymentAction.
    val creditCardNumberTextFieldViewModel = TextFieldViewModel(
        controlState =
        if (storedPaymentsViewModel.processing.value!!) ControlState.DISABLED
        else ControlState.NORMAL,
        type = cardNumberFieldType,
        title = stringResource(StringResources.card_number_label),
        value = storedPaymentsViewModel.getScannedCardNumber().collectAsState().value,
        onValueChange = { cardNumberData ->
            storedPaymentsViewModel.getScannedCardNumber().value = cardNumberData
            storedPaymentsViewModel.updateCardType(cardNumberData)
        },
        onIconClicked = { addEditPaymentAction() },
        keyboardType = KeyboardType.Number,
        leadingIcon = IconItem(
            drawableRes = storedPaymentsViewModel.cardDrawable.value,
            contentDescription = stringResource(StringResources.card_icon_description)
        )
    )

    // Reads and writes cardNumberData. createPaymentDetailsRequest later takes this value as the
    // cardholder's first name.
    val creditCardNameTextFieldViewModel = TextFieldViewModel(
        title = stringResource(StringResources.name_on_card_label),
        value = storedPaymentsViewModel.cardNumberData.value.toString(),
        onValueChange = { cardHolderName ->
            storedPaymentsViewModel.cardNumberData.value = cardHolderName
        }
    )

    // Expiry years run from the current year through twenty years later. android.util.Range is
    // inclusive, so with year Y the choices are Y through Y+20.
    val year = Calendar.getInstance()[Calendar.YEAR]

    // The model is built only once per view model and cached there. It is seeded from the stored
    // expiration date, parsed with the pattern yyyy-MM-dd, for example "2027-08-31". Later
    // compositions reuse the cached instance through the else branch.
    if (storedPaymentsViewModel.datePickerModel == null) {
        datePickerModel = MonthYearDatePickerModel(
            monthHint = stringResource(StringResources.expiration_date_label),
            yearHint = stringResource(StringResources.expiration_date_text),
            selectedDate =
                remember {
                    mutableStateOf(
                        DateFormatter.parseDateWithPattern(
                            formOfPayment?.getExpirationDate(),
                            "yyyy-MM-dd"
                        )
                    )
                },
            yearRange = Range(year, year + 20)
        )
        storedPaymentsViewModel.datePickerModel = datePickerModel
    } else {
        datePickerModel = storedPaymentsViewModel.datePickerModel
    }

    PageSectionView(
        title =
            stringResource(StringResources.payment_section_title)
    )
    {
        // Its text is stored in expirationDateData. AddEditSaveButton sends that value to
        // createAddressRequest as the card alias, and edit mode seeds it from the stored payment's
        // alias.
        val expiryField = TextFieldViewModel(
            title = stringResource(StringResources.alias_label),
            value = storedPaymentsViewModel.expirationDateData.value?.toString() ?: "",
            onValueChange = { expData ->
                storedPaymentsViewModel.expirationDateData.value = expData
            }
        )

        primaryTextField(expiryField)
        primaryTextField(creditCardNumberTextFieldViewModel)
        primaryTextField(creditCardNameTextFieldViewModel)
        // The let only unwraps the top-level var, which was assigned just above.
        datePickerModel?.let { MonthYearDatePickerField(it) }
        // Edit mode fills the name, alias, masked number and card type from the stored payment
        // once for each stored payment shown.
        remember(formOfPayment) {
            // The writes happen inside remember's calculation, so they run on the first
            // composition and again only when formOfPayment changes. Later user edits are not
            // overwritten on recomposition.
            if (storedPaymentsViewModel.processing.value!!) {
                storedPaymentsViewModel.cardNumberData.value = formOfPayment?.getNameAsAppearsOnFOP() ?: ""
                storedPaymentsViewModel.expirationDateData.value = formOfPayment?.getAlias()
                formOfPayment?.getMaskNumberExceptLastFourDigits()?.let { storedPaymentsViewModel.scanCardNumber(it) }
                formOfPayment?.getType()?.let { storedPaymentsViewModel.setCardType(it) }
            }
        }
    }
    // The address section gets the same expiry model as the card section, so the save button
    // validates and reads the month and year the user picked.
    datePickerModel?.let {
        AddEditPaymentAddressSection(
            storedPaymentsViewModel = storedPaymentsViewModel,
            formOfPayment = formOfPayment,
            addEditAddressViewModel = addEditAddressViewModel,
            creditCardNumberTextFieldViewModel = creditCardNumberTextFieldViewModel,
            creditCardNameTextFieldViewModel = creditCardNameTextFieldViewModel,
            monthYearDatePickerModel = it,
            omniture = omniture,
            addressProfile = addressProfile,
            togglesManager = togglesManager,
            nameFieldValidator = nameFieldValidator,
            sessionManager = sessionManager
        )
    }
}

/**
 * Public entry point that passes every argument unchanged to AddEditPaymentSection.
 */
@Composable
fun AddEditPaymentView(
    storedPaymentsViewModel: StoredPaymentsViewModel,
    addEditPaymentAction: () -> Unit,
    formOfPayment: FormOfPayment?,
    addEditAddressViewModel: AddressFormViewModel,
    omniture: AnalyticsFacade,
    addressProfile: AddressProfile?,
    togglesManager: FeatureFlagChecker,
    nameFieldValidator: NameValidator,
    sessionManager: UserSessionManager
) {

    AddEditPaymentSection(
        storedPaymentsViewModel = storedPaymentsViewModel,
        addEditPaymentAction = addEditPaymentAction,
        formOfPayment = formOfPayment,
        addEditAddressViewModel = addEditAddressViewModel,
        omniture = omniture,
        addressProfile = addressProfile,
        togglesManager = togglesManager,
        nameFieldValidator = nameFieldValidator,
        sessionManager = sessionManager
    )
}

/**
 * Composes the save and cancel buttons, plus a card action button in edit mode. Save validates the
 * form the way the current mode needs, turns the picker month into a two-digit number, builds the
 * payment details and address requests, and sends both through managePaymentMethod.
 */
@Composable
private fun AddEditSaveButton(
    addressMap: HashMap<String, AddressProfile>,
    addressTextField: TextFieldViewModel,
    creditCardNumberTextField: TextFieldViewModel,
    creditCardNameTextField: TextFieldViewModel,
    monthYearDatePickerModel: MonthYearDatePickerModel,
    addressLineOneTextField: TextFieldViewModel,
    addEditAddressViewModel: AddressFormViewModel,
    addressTypeTextField: TextFieldViewModel,
    companyTextField: TextFieldViewModel,
    countryRegionPickerTextField: TextFieldViewModel,
    addressLineTwoTextField: TextFieldViewModel,
    addressCityTextField: TextFieldViewModel,
    stateProvinceListPicker: TextFieldViewModel,
    zipPostalCodeTextField: TextFieldViewModel,
    storedPaymentsViewModel: StoredPaymentsViewModel,
    formOfPayment: FormOfPayment?,
    omniture: AnalyticsFacade,
    isChecked: Boolean,
    isPreferred: Boolean,
    togglesManager: FeatureFlagChecker,
    nameFieldValidator: NameValidator,
    sessionManager: UserSessionManager
) {

    val alertContext = LocalContext.current
    // The legacy request encodes the preferred checkbox as "Y" or "N".
    val preferredIndicator = if (isPreferred) "Y" else "N"

    val validator = AddressPaymentFormValidator(
        addEditAddressViewModel,
        alertContext,
        togglesManager,
        nameFieldValidator
    )

    // Enabled only while the consent box is ticked.
    PrimaryButton(
        text = stringResource(StringResources.save_button),
        enabled = isChecked,
        onClick = {

            val isFormValid =
                if (storedPaymentsViewModel.processing.value!!) {
                    // In edit mode the number field is disabled, so only the name and expiry are
                    // validated for the card, and the address goes through validateAddressFields.
                    val isCardFormValid =
                        validator.validateCardNameAndExpiry(
                            creditCardNameTextField,
                            monthYearDatePickerModel
                        )
                    val isEditAddressFormValid = validator.validateAddressFields(
                        addressLineOneTextField,
                        addressTypeTextField,
                        companyTextField,
                        countryRegionPickerTextField,
                        addressLineTwoTextField,
                        addressCityTextField,
                        stateProvinceListPicker,
                        zipPostalCodeTextField
                    )
                    isCardFormValid && isEditAddressFormValid
                } else {
                    // In add mode the card number is validated too, and validateNewAddress also
                    // gets the address picker field so a saved address can be checked.
                    val isCardFormValid =
                        validator.validatePaymentForm(
                            creditCardNumberTextField,
                            creditCardNameTextField,
                            monthYearDatePickerModel
                        )
                    val isAddAddressFormValid = validator.validateNewAddress(
                        addressTextField,
                        addressLineOneTextField,
                        addressTypeTextField,
                        companyTextField,
                        countryRegionPickerTextField,
                        addressLineTwoTextField,
                        addressCityTextField,
                        stateProvinceListPicker,
                        zipPostalCodeTextField
                    )
                    isCardFormValid && isAddAddressFormValid
                }

            if (isFormValid) {
                // Both requests get the edit flag read at click time.
                val isEdit = storedPaymentsViewModel.processing.value!!
                val monthDatePick = validator.getMonthsByNumber()
                // Reverse lookup from the month text in the picker to its number: entries whose
                // value equals the text are kept, and the first key is taken. first() throws when
                // nothing matches, so the picker text must be one of the map's values.
                val monthStringToNumber =
                    monthDatePick.filterValues { it == monthYearDatePickerModel.monthPicker.text }
                        .keys.first()
                // Pads to two digits, so 3 becomes "03" and 11 stays "11". The year is taken from
                // the picker text as it is.
                val monthFinal = DecimalFormat("00").format(monthStringToNumber)
                val yearFinal = monthYearDatePickerModel.yearPicker.text

                val paymentDetailRequest = createPaymentDetailsRequest(
                    addEditAddressViewModel,
                    isEdit,
                    storedPaymentsViewModel,
                    formOfPayment,
                    monthFinal,
                    yearFinal,
                    addressTextField,
                    validator,
                    addressMap,
                    countryRegionPickerTextField
                )

                // The card alias comes from expirationDateData, the value of the text field in the
                // payment section, and is "" when that value is null.
                val addressRequest =
                    createAddressRequest(
                        addEditAddressViewModel,
                        storedPaymentsViewModel.processing.value!!,
                        countryRegionPickerTextField,
                        addressMap,
                        addressTextField,
                        validator,
                        storedPaymentsViewModel.expirationDateData.value?.toString() ?: "",
                        alertContext,
                        formOfPayment,
                        preferredIndicator,
                        sessionManager
                    )

                // The payment details and the profile address request go out together in one call.
                storedPaymentsViewModel.managePaymentMethod(paymentDetailRequest, addressRequest)
            }
        }
    )
    // findActivity unwraps the composition context to its activity. If the cast fails, activity is
    // null and cancel does nothing.
    val context = FragmentComponentManager.findActivity(LocalContext.current)
    val activity = context as? Activity
    SecondaryButton(
        text = stringResource(StringResources.cancel_button),
        onClick = {
            activity?.onBackPressed()
        }
    )
    // Shown only in edit mode. A confirmation dialog is created, and its positive action sends the
    // stored payment through sendPreferredPaymentRequest. The analytics call runs right after
    // show(), before the user answers.
    if (storedPaymentsViewModel.processing.value!!) {
        SecondaryButton(text = stringResource(StringResources.card_action_button),
            onClick = {
                DialogHelper.createActionDialog(
                    activity,
                    alertContext.getString(StringResources.card_action_dialog_title),
                    alertContext.getString(StringResources.card_action_dialog_message),
                    alertContext.getString(StringResources.dialog_positive_button),
                    alertContext.getString(StringResources.dialog_negative_button),
                    true,
                    { _ ->
                        formOfPayment?.let {
                            sendPreferredPaymentRequest(
                                it,
                                storedPaymentsViewModel,
                                alertContext,
                                sessionManager
                            )
                        }
                    },
                    null
                ).show()

                omniture.trackCardActionClick()
            }
        )
    }
}

/**
 * Places the two fields side by side with equal weight and sets three visibility flags in the view
 * model as a composition side effect. The country branch passes true, false, true for the US;
 * false, true, false for the UK; and true, false, false for other countries.
 */
@Composable
private fun SetStateAndProvinceFields(
    textFieldViewModel1: TextFieldViewModel,
    textFieldViewModel2: TextFieldViewModel,
    addEditAddressViewModel: AddressFormViewModel,
    isStateProvince: Boolean,
    isCountryUK: Boolean,
    isZipPostal: Boolean
) {
    Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
        Row(
            modifier = Modifier
                .weight(.1f)
                .testTag(stringResource(StringResources.state_province_label)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            primaryTextField(textFieldViewModel1)
        }

        Row(
            modifier = Modifier.weight(.1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            primaryTextField(textFieldViewModel2)
        }
        addEditAddressViewModel.stateFieldVisible.value = isStateProvince
        addEditAddressViewModel.countryFieldVisible.value = isCountryUK
        addEditAddressViewModel.addressFieldVisible.value = isZipPostal
    }
}

/**
 * Builds a legacy payment from the stored card with its current values and payment type "T". It
 * wraps the payment in a request only when the session has an SM number, and sends it as
 * removeAddressRequest through manageFOPAddress with no second argument. Without a session the
 * request still goes out, with a null inner request.
 */
private fun sendPreferredPaymentRequest(
    formOfPayment: FormOfPayment,
    storedPaymentsViewModel: StoredPaymentsViewModel,
    context: Context,
    sessionManager: UserSessionManager
) {
    val userSession: IUserSession? = sessionManager.getUserSession()
    val smNumber = userSession?.getSmNumber()
    val id = formOfPayment.getId()
    val alias = formOfPayment.getAlias()
    val type = formOfPayment.getType()
    val originalAccountNumber = formOfPayment.getOriginalAccountNumber()
    val preferredIndicator = formOfPayment.getPreferredIndicator()
    val billingAddressId = formOfPayment.getBillingAddressId()
    val expirationDate = formOfPayment.getExpirationDate()
    val nameAsAppearsOnFOP = formOfPayment.getNameAsAppearsOnFOP()

    val fopPayment = LegacyFOPPayment(
        preferredIndicator = preferredIndicator,
        paymentType = "T",
        id = id,
        alias = alias,
        billingAddressId = billingAddressId,
        expirationDate = expirationDate,
        type = type,
        originalAccountNumber = originalAccountNumber,
        nameAsAppearsOnFOP = nameAsAppearsOnFOP
    )

    // Null when there is no user session or SM number. LegacyFOPAddressRequest is then built with
    // a null removeAddressRequest.
    val fopRequest = smNumber?.let { LegacyFOPRequest(smNumber = it, payment = fopPayment) }

    val requestInfo = RequestInfo.create(AppInfo.get(context), DeviceInfo.get())

    val fopAddressRequest = LegacyFOPAddressRequest(
        requestInfo = requestInfo,
        removeAddressRequest = fopRequest
    )
    storedPaymentsViewModel.manageFOPAddress(fopAddressRequest, null)
}

/**
 * Supplies addressLine5 for a typed address: null under isZuluManageProfile, and otherwise the
 * validator's unlisted-country state.
 */
private fun getNonEditValidationError(
    addEditAddressViewModel: AddressFormViewModel,
    validator: AddressPaymentFormValidator,
    state: String
): String? {
    return if (addEditAddressViewModel.isZuluManageProfile())
        null
    else validator
        .stateForUnlistedCountry(addEditAddressViewModel, state)
}

private fun getValidationError(
    addEditAddressViewModel: AddressFormViewModel,
    validator: AddressPaymentFormValidator,
    state: String
): String? {
    return if (addEditAddressViewModel.isZuluManageProfile()) {
        val listedState = validator.stateForListedCountry(addEditAddressViewModel, state)
        val unlistedState = validator.stateForUnlistedCountry(addEditAddressViewModel, state)
        unlistedState ?: listedState
    } else {
        validator.stateForListedCountry(addEditAddressViewModel, state)
    }
}

private fun getAddressLine5ForProfile(
    isZuluManageProfile: Boolean,
    billingAddress: AddressProfile
): String? {
    return if (isZuluManageProfile)
        null
    else billingAddress.getAddressLine5()
}

private fun getAddressLine7ForProfile(
    isZuluManageProfile: Boolean,
    billingAddress: AddressProfile
): String? {
    return if (isZuluManageProfile) {
        val addressLine7 = billingAddress.getAddressLine7()
        val addressLine5 = billingAddress.getAddressLine5()
        addressLine5 ?: addressLine7
    } else {
        billingAddress.getAddressLine7()
    }
}

private fun buildLegacyAddressFromProfile(
    billingAddress: AddressProfile,
    isZuluManageProfile: Boolean
): LegacyFOPAddress {
    val preferredIndicator = if (billingAddress.isPrimaryAddressIndicator()) "Y" else "N"
    val id = billingAddress.getId()
    val effectiveDate = billingAddress.getEffectiveDate()
    val type = billingAddress.getType()
    val geoLocation = billingAddress.getGeoLocation()
    val alias = billingAddress.getAlias()
    val name = billingAddress.getName()
    val addressLine1 = billingAddress.getAddressLine1()
    val addressLine2 = billingAddress.getAddressLine2()
    val addressLine4 = billingAddress.getAddressLine4()
    val addressLine7 = getAddressLine7ForProfile(isZuluManageProfile, billingAddress)
    val addressLine5 = getAddressLine5ForProfile(isZuluManageProfile, billingAddress)
    val addressLine8 = billingAddress.getAddressLine8()
    val addressLine9 = billingAddress.getAddressLine9()
    return LegacyFOPAddress(
        addressType = type,
        gisSpecGeoLocCode = geoLocation,
        alias = alias,
        primaryAddressIndicator = preferredIndicator,
        name = name,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        addressLine4 = addressLine4,
        addressLine7 = addressLine7,
        addressLine5 = addressLine5,
        addressLine8 = addressLine8,
        addressLine9 = addressLine9,
        id = id,
        effectiveDate = effectiveDate
    )
}

/**
 * Picks the address sent with the legacy request. Edit mode with a saved address selected sends
 * the typed values under the stored billing id. Add mode with a saved address sends that profile
 * as saved. Every other case, including a new address in either mode, sends typed values with no
 * id, and primaryAddressIndicator is "N" for typed values.
 */
private fun buildLegacyAddress(
    isEdit: Boolean,
    formOfPayment: FormOfPayment?,
    addressTextField: TextFieldViewModel,
    addressProfile: AddressProfile?,
    addEditAddressViewModel: AddressFormViewModel,
    validator: AddressPaymentFormValidator,
    state: String,
    countryRegionPickerTextField: TextFieldViewModel
): LegacyFOPAddress? {
    return when {
        // The selected label is compared with the literal "Add New Address". The id comes from the
        // stored payment's billing address and the effective date from the selected profile.
        isEdit && formOfPayment != null && addressTextField.text != "Add New Address" -> {
            val id = formOfPayment.getBillingAddressId()
            val effectiveDate = addressProfile?.getEffectiveDate()
            // Both codes are the first letter of the address type, so "Home" gives "H" and
            // "Business" gives "B". it[0] throws on an empty type, so a type must be chosen before
            // save.
            val addressType = addEditAddressViewModel.type.value.let { it[0].toString() }
            val gisCode = addEditAddressViewModel.type.value.let { it[0].toString() }
            // Empty optional values are sent as null rather than "".
            val alias = addEditAddressViewModel.alias.value.takeIf { !it.isNullOrEmpty() }
            val name = addEditAddressViewModel.name.value.takeIf { !it.isNullOrEmpty() }
            val addressOne = addEditAddressViewModel.addressLine1.value
            val addressTwo = addEditAddressViewModel.addressLine2.value.takeIf { !it.isNullOrEmpty() }
            val city = addEditAddressViewModel.addressLine4.value
            val addressLine7 = getValidationError(addEditAddressViewModel, validator, state)
            val addressLine5 = getNonEditValidationError(addEditAddressViewModel, validator, state)
            // The country name shown in the picker is converted to its two-letter code, and is
            // null when countryLookup is absent or has no match.
            val countryCode = addEditAddressViewModel.countryLookup?.getAlphaTwoCodeByName(countryRegionPickerTextField.text)
            val zipCode = addEditAddressViewModel.addressLine9.value
            LegacyFOPAddress(
                addressType = addressType,
                gisSpecGeoLocCode = gisCode,
                alias = alias,
                primaryAddressIndicator = "N",
                name = name,
                addressLine1 = addressOne,
                addressLine2 = addressTwo,
                addressLine4 = city,
                addressLine7 = addressLine7,
                addressLine5 = addressLine5,
                addressLine8 = countryCode,
                addressLine9 = zipCode,
                id = id,
                effectiveDate = effectiveDate
            )
        }
        !isEdit && addressTextField.text != "Add New Address" ->
            addressProfile?.let { buildLegacyAddressFromProfile(it, addEditAddressViewModel.isZuluManageProfile()) }
        else -> {
            // Same mapping as the edit branch but with no id or effective date.
            val addressType = addEditAddressViewModel.type.value.let { it[0].toString() }
            val gisCode = addEditAddressViewModel.type.value.let { it[0].toString() }
            val alias = addEditAddressViewModel.alias.value.takeIf { !it.isNullOrEmpty() }
            val name = addEditAddressViewModel.name.value.takeIf { !it.isNullOrEmpty() }
            val addressOne = addEditAddressViewModel.addressLine1.value
            val addressTwo = addEditAddressViewModel.addressLine2.value.takeIf { !it.isNullOrEmpty() }
            val city = addEditAddressViewModel.addressLine4.value
            val addressLine7 = getValidationError(addEditAddressViewModel, validator, state)
            val addressLine5 = getNonEditValidationError(addEditAddressViewModel, validator, state)
            val countryCode = addEditAddressViewModel.countryLookup?.getAlphaTwoCodeByName(countryRegionPickerTextField.text)
            val zipCode = addEditAddressViewModel.addressLine9.value
            LegacyFOPAddress(
                addressType = addressType,
                gisSpecGeoLocCode = gisCode,
                alias = alias,
                primaryAddressIndicator = "N",
                name = name,
                addressLine1 = addressOne,
                addressLine2 = addressTwo,
                addressLine4 = city,
                addressLine7 = addressLine7,
                addressLine5 = addressLine5,
                addressLine8 = countryCode,
                addressLine9 = zipCode
            )
        }
    }
}

/**
 * Edit mode with a stored payment sends the existing id with payment type "T". Otherwise no id is
 * sent and the type is "C". The alias and preferred indicator come from the form in both cases.
 */
private fun buildLegacyPayment(
    isEdit: Boolean,
    formOfPayment: FormOfPayment?,
    addressTextField: TextFieldViewModel,
    preferredIndicator: String,
    cardAlias: String,
    addressProfile: AddressProfile?
): LegacyFOPPayment {
    return when {
        isEdit && formOfPayment != null -> {
            // A saved address links the card to that profile's id. A new address sends no billing
            // id, and the address goes in the same request.
            if (addressTextField.text != "Add New Address") {
                LegacyFOPPayment(
                    processingStatus = "",
                    preferredIndicator = preferredIndicator,
                    paymentType = "T",
                    id = formOfPayment.getId(),
                    alias = cardAlias,
                    billingAddressId = addressProfile?.getId()
                )
            } else {
                LegacyFOPPayment(
                    processingStatus = "",
                    preferredIndicator = preferredIndicator,
                    paymentType = "T",
                    id = formOfPayment.getId(),
                    alias = cardAlias
                )
            }
        }
        else -> {
            LegacyFOPPayment(
                processingStatus = "",
                preferredIndicator = preferredIndicator,
                paymentType = "C",
                alias = cardAlias
            )
        }
    }
}

/**
 * The state name is turned into a code for the US and UK through the state lookup, and
 * resolveStateCode handles every other country value. A null from any path becomes "".
 */
private fun getStateOrProvince(
    countryRegionPickerTextField: TextFieldViewModel,
    addEditAddressViewModel: AddressFormViewModel
): String {
    return when (countryRegionPickerTextField.text) {
        "United States", "US" -> {
            addEditAddressViewModel.getStateLookup()?.getStateCodeByName(addEditAddressViewModel.stateValue.value)
        }
        "United Kingdom", "GB" -> {
            addEditAddressViewModel.getStateLookup()?.getUkStateCodeByName(addEditAddressViewModel.stateValue.value)
        }
        else -> {
            addEditAddressViewModel.resolveStateCode()
        }
    } ?: ""
}

/**
 * Needs a context that can start an activity. The fixed extra tells DeltaEmbeddedWeb which page
 * type to load.
 */
internal fun launchEmbeddedWeb(context: Context) {
    val intent = Intent(context, DeltaEmbeddedWeb::class.java)
    intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 26)
    context.startActivity(intent)
}

/**
 * Builds the profile-side request from the same payment and address decisions in both modes. Only
 * the slot differs: edit fills updateAddressRequest and add fills addAddressRequest. RequestInfo
 * is built from the current app and device info each time.
 */
private fun createAddressRequest(
    addEditAddressViewModel: AddressFormViewModel,
    isEdit: Boolean,
    countryRegionPickerTextField: TextFieldViewModel,
    addressMap: HashMap<String, AddressProfile>,
    addressTextField: TextFieldViewModel,
    validator: AddressPaymentFormValidator,
    cardAlias: String,
    context: Context,
    formOfPayment: FormOfPayment?,
    preferredIndicator: String,
    sessionManager: UserSessionManager
): LegacyFOPAddressRequest {
    val stateValue = getStateOrProvince(countryRegionPickerTextField, addEditAddressViewModel)
    val userSession: IUserSession? = sessionManager.getUserSession()
    var fopRequest: LegacyFOPRequest? = null
    val smNum = userSession?.getSmNumber()
    // getValue throws if the label is not a key, so the picker's text must be one of addressMap's
    // labels. "Add New Address" gives null.
    val addressProfile = if (addressTextField.text != "Add New Address") {
        addressMap.getValue(addressTextField.text)
    } else null

    val fopPayment =
        buildLegacyPayment(isEdit, formOfPayment, addressTextField, preferredIndicator, cardAlias, addressProfile)

    val addressRequest =
        buildLegacyAddress(isEdit, formOfPayment, addressTextField, addressProfile, addEditAddressViewModel, validator, stateValue, countryRegionPickerTextField)

    // Without an SM number fopRequest stays null, and the outer request is still returned with an
    // empty slot.
    return when {
        isEdit -> {
            fopRequest = smNum?.let {
                LegacyFOPRequest(smNumber = it, payment = fopPayment, address = addressRequest)
            }
            LegacyFOPAddressRequest(
                requestInfo = RequestInfo.create(
                    AppInfo.get(context),
                    DeviceInfo.get()
                ),
                updateAddressRequest = fopRequest
            )
        }
        else -> {
            fopRequest =
                smNum?.let {
                    LegacyFOPRequest(
                        smNumber = it,
                        payment = fopPayment,
                        address = addressRequest
                    )
                }
            LegacyFOPAddressRequest(
                requestInfo = RequestInfo.create(
                    AppInfo.get(context),
                    DeviceInfo.get()
                ),
                addAddressRequest = fopRequest
            )
        }
    }
}

/**
 * Builds the card-side request. The cardholder name comes from cardNumberData, the number and type
 * come from the scanned field or the stored card, and the billing address is either the typed form
 * or a saved profile. The operation is fixed to "CREDIT CARD".
 */
private fun createPaymentDetailsRequest(
    addEditAddressViewModel: AddressFormViewModel,
    isEdit: Boolean,
    storedPaymentsViewModel: StoredPaymentsViewModel,
    formOfPayment: FormOfPayment?,
    expirationMonth: String,
    expirationYear: String,
    addressTextField: TextFieldViewModel,
    validator: AddressPaymentFormValidator,
    addressMap: HashMap<String, AddressProfile>,
    countryRegionPickerTextField: TextFieldViewModel
): PaymentDetailsRequest {
    // The whole typed name goes into firstName. getFullName on it supplies the name inside the
    // billing address.
    val cardHolderName = CardHolderName(firstName = storedPaymentsViewModel.cardNumberData.value)
    var cardNumber = storedPaymentsViewModel.getScannedCardNumber().value
    var cardType = storedPaymentsViewModel.getCardAbbreviation(storedPaymentsViewModel.getScannedCardNumber().value)
    var id: String? = null
    var addressRequest: Address
    // Whenever a stored payment is present, the typed number is replaced by the masked original
    // account number, and the stored type and id are used. So in edit mode the number in the
    // disabled field is never sent.
    formOfPayment?.let {
        cardNumber = DeltaAndroidUIUtils.maskNumberExceptLastFourDigits(it.getOriginalAccountNumber())
        cardType = it.getType()
        id = it.getId()
    }
    val addressProfile = if (addressTextField.text != "Add New Address") {
        addressMap.getValue(addressTextField.text)
    } else null
    // US and UK names map to codes through the lookup, and "" is used when no code is found.
    // Unlike getStateOrProvince, other countries pass the raw stateValue.
    val stateCode =
        when(countryRegionPickerTextField.text) {
            "United States", "US" -> {
                addEditAddressViewModel.getStateLookup()?.getStateCodeByName(addEditAddressViewModel.stateValue.value) ?: ""
            }
            "United Kingdom", "GB" -> {
                addEditAddressViewModel.getStateLookup()?.getUkStateCodeByName(addEditAddressViewModel.stateValue.value) ?: ""
            }
            else -> {
                addEditAddressViewModel.stateValue.value
            }
        }

    // Typed values are used in edit mode or for a new address. The state tries the listed-country
    // result before the unlisted one, the reverse of getValidationError under isZuluManageProfile.
    if (isEdit || addressTextField.text == "Add New Address") {
        addressRequest = Address(
            addEditAddressViewModel.alias.value.takeIf { !it.isNullOrEmpty() },
            addEditAddressViewModel.addressLine1.value,
            addEditAddressViewModel.addressLine2.value.takeIf { !it.isNullOrEmpty() },
            addEditAddressViewModel.name.value.takeIf { !it.isNullOrEmpty() },
            addEditAddressViewModel.addressLine4.value,
            null,
            addEditAddressViewModel.countryLookup?.getAlphaTwoCodeByName(countryRegionPickerTextField.text) ?: "",
            validator.stateForListedCountry(addEditAddressViewModel, stateCode)
                ?: validator.stateForUnlistedCountry(addEditAddressViewModel, stateCode),
            null,
            null,
            cardHolderName.getFullName(),
            addEditAddressViewModel.addressLine9.value,
            null
        )
    } else {
        addressRequest = Address(
            addressProfile!!.getAlias(),
            addressProfile.getAddressLine1(),
            addressProfile.getAddressLine2(),
            addressProfile.getName(),
            addressProfile.getAddressLine4(),
            null,
            addressProfile.getAddressLine8(),
            addressProfile.getAddressLine7() ?: addressProfile.getAddressLine5(),
            null,
            null,
            cardHolderName.getFullName(),
            addressProfile.getAddressLine9(),
            null
        )
    }

    // id is null unless a stored payment supplied one, which happens in edit mode.
    val cardRequest = PaymentCardRequest(
        billingAddress = addressRequest,
        cardHolderName = cardHolderName,
        cardType = cardType,
        expirationMonth = expirationMonth,
        expirationYear = expirationYear,
        cardNumber = cardNumber,
        id = id
    )
    val operation = "CREDIT CARD"
    return PaymentDetailsRequest(cardRequest, operation)
}
