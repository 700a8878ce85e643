/*
 * Checks an address form and a payment-card form, writing an error state and a localized message
 * onto each field view model and returning whether the form passes. Each public check runs several
 * private field checks and combines their results only after all have run, so every failing field
 * shows its error at once. A field check starts from the field's own validate() and then adds
 * rules of its own, such as length caps read from values in the shared AddressFormViewModel.
 * Visibility flags in that same view model choose which message variant is shown, and the
 * country-selection handler writes the country back to it and reloads the fields.
 */
package app.addressform

import android.content.Context

import basemodule.BaseModuleStringIds

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.scanner.creditcard.CreditCardValidator
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.booking.payment.validator.CreditCardEntryFormValidator
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

import java.text.DateFormatSymbols
import java.util.Locale

import toggles.FeatureFlagChecker

class AddressPaymentFormValidator(
    private val addEditAddressViewModel: AddressFormViewModel,
    private val context: Context,
    private val togglesManager: FeatureFlagChecker,
    private val nameFieldValidator: NameValidator,
) {
    /**
     * One entry validator per instance, used only for the expiry year and month checks.
     */
    private val creditCardEntryValidator = CreditCardEntryFormValidator()

    /**
     * The empty case takes priority and sets only the error text, leaving controlState unchanged.
     * The length cap of 40 is read from addressLine4 in the view model, not from the field, so a
     * 41-character value fails even after validate() passed.
     */
    private fun validateCity(addressCityTextField: TextFieldViewModel): Boolean {
        var isValid = addressCityTextField.validate()
        if (addressCityTextField.isEmpty()) {
            val errorMessageRequiredAddress = context.getString(ResourceIds3.error_message_city_required)
            addressCityTextField.setErrorText(errorMessageRequiredAddress)
        } else if (!isValid) {
            addressCityTextField.controlState.value = ControlState.ERROR
            val errorMessageRequired = context.getString(ResourceIds3.error_message_city)
            addressCityTextField.setErrorText(errorMessageRequired)
        } else if ((addEditAddressViewModel.addressLine4.value as String).length > "40".toInt()) {
            addressCityTextField.controlState.value = ControlState.ERROR
            val errorMessage = context.getString(ResourceIds3.error_message_city_max_length)
            addressCityTextField.setErrorText(errorMessage)
            isValid = false
        }
        return isValid
    }

    /**
     * The result is false exactly when validate() fails. In that case the invalid-country message
     * is attached, but controlState is not changed here.
     */
    private fun validateCountry(countryRegionPickerTextField: TextFieldViewModel): Boolean {
        var countryCheck = true
        var isValid = countryRegionPickerTextField.validate()

        if (!countryRegionPickerTextField.validate()) {
            countryCheck = false
        }
        if (!countryCheck) {
            isValid = false
            val errorMessageRequiredAddress = context.getString(ResourceIds3.error_message_invalid_country)
            countryRegionPickerTextField.setErrorText(errorMessageRequiredAddress)
        }
        return isValid
    }

    /**
     * Same order as the city check: empty, then invalid, then the 40-character cap on
     * addressLine1. Only the last two branches force ControlState.ERROR.
     */
    private fun validateAddressLineOne(addressLineOneTextField: TextFieldViewModel): Boolean {
        var isValid = addressLineOneTextField.validate()
        if (addressLineOneTextField.isEmpty()) {
            val errorMessageRequired = context.getString(ResourceIds3.error_message_first_line_required)
            addressLineOneTextField.setErrorText(errorMessageRequired)
        } else if (!isValid) {
            addressLineOneTextField.controlState.value = ControlState.ERROR
            val errorMessageRequiredAddress = context.getString(ResourceIds3.error_message_first_line)
            addressLineOneTextField.setErrorText(errorMessageRequiredAddress)
        } else if ((addEditAddressViewModel.addressLine1.value as String).length > "40".toInt()) {
            addressLineOneTextField.controlState.value = ControlState.ERROR
            val errorMessage = context.getString(ResourceIds3.error_message_first_line_max_length)
            addressLineOneTextField.setErrorText(errorMessage)
            isValid = false
        }
        return isValid
    }

    /**
     * Line two has no empty branch, so an empty value passes as long as validate() accepts it. The
     * 40-character cap is read from addressLine2.
     */
    private fun validateAddressLineTwo(addressLineTwoTextField: TextFieldViewModel): Boolean {
        val isValid = addressLineTwoTextField.validate()

        return if (!isValid) {
            addressLineTwoTextField.controlState.value = ControlState.ERROR
            val errorMessageRequired =
                context.getString(ResourceIds3.error_message_second_line)
            addressLineTwoTextField.setErrorText(errorMessageRequired)
            false
        } else if ((addEditAddressViewModel.addressLine2.value as String).length > "40".toInt()) {
            addressLineTwoTextField.controlState.value = ControlState.ERROR
            val errorMessage = context.getString(ResourceIds3.error_message_second_line_max_length)
            addressLineTwoTextField.setErrorText(errorMessage)
            false
        } else {
            true
        }
    }

    /**
     * `when` takes the first matching branch, so the 40-character cap on stateValue is checked
     * only once validate() has passed. On failure, stateFieldVisible is checked before
     * countryFieldVisible to pick the message. If neither flag is true, the field turns ERROR with
     * no new text.
     */
    private fun validateStateProvince(stateProvinceListPicker: TextFieldViewModel): Boolean {
        var isValid = stateProvinceListPicker.validate()
        when {
            !isValid -> {
                stateProvinceListPicker.controlState.value = ControlState.ERROR
                if (addEditAddressViewModel.stateFieldVisible.value as Boolean) {
                    showProvinceStateError(stateProvinceListPicker)
                } else if (addEditAddressViewModel.countryFieldVisible.value as Boolean) {
                    showCountyError(stateProvinceListPicker)
                }
            }

            (addEditAddressViewModel.stateValue.value as String).length > "40".toInt() -> {
                isValid = false
                stateProvinceListPicker.controlState.value = ControlState.ERROR
                showStateMaxLengthError(stateProvinceListPicker)
            }
        }
        return isValid
    }

    /**
     * The result is false exactly when validate() fails, and then the address-type message is set
     * without touching controlState.
     */
    private fun validateAddressType(addressTypeTextField: TextFieldViewModel): Boolean {
        var isValid = addressTypeTextField.validate()
        if (!addressTypeTextField.validate()) {
            isValid = false
            val errorMessageRequiredAddress = context.getString(ResourceIds3.error_message_invalid_address_type)
            addressTypeTextField.setErrorText(errorMessageRequiredAddress)
        }
        return isValid
    }

    /**
     * Every branch picks its message by addressFieldVisible. The empty case sets only the text,
     * while the invalid case also sets ERROR. The length cap here is 14 characters on
     * addressLine9, so a 15-character value fails.
     */
    private fun validateZipPostalCode(zipPostalCodeTextField: TextFieldViewModel): Boolean {
        var isValid = zipPostalCodeTextField.validate()
        if (zipPostalCodeTextField.isEmpty()) {
            if (addEditAddressViewModel.addressFieldVisible.value as Boolean) {
                val errorMessageFilledAddress =
                    context.getString(ResourceIds3.error_message_zip_postal_empty)
                zipPostalCodeTextField.setErrorText(errorMessageFilledAddress)
            } else {
                val errorMessageFilledAddress = context.getString(ResourceIds3.error_message_postal_empty)
                zipPostalCodeTextField.setErrorText(errorMessageFilledAddress)
            }
        } else if (!isValid) {
            if (addEditAddressViewModel.addressFieldVisible.value as Boolean) {
                zipPostalCodeTextField.controlState.value = ControlState.ERROR
                val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_zip_postal)
                zipPostalCodeTextField.setErrorText(errorMessageInvalidAddress)
            } else {
                zipPostalCodeTextField.controlState.value = ControlState.ERROR
                val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_postal)
                zipPostalCodeTextField.setErrorText(errorMessageInvalidAddress)
            }
        } else if ((addEditAddressViewModel.addressLine9.value as String).length > "14".toInt()) {
            zipPostalCodeTextField.controlState.value = ControlState.ERROR
            val errorMessageFilledAddress = context.getString(ResourceIds3.error_message_zip_postal_length)
            zipPostalCodeTextField.setErrorText(errorMessageFilledAddress)
            isValid = false
        }
        return isValid
    }

    /**
     * validate() runs only when zipFieldVisible is true. Otherwise isValid stays true and only the
     * 40-character cap on the name value can fail the field.
     */
    private fun validateCompany(companyTextField: TextFieldViewModel): Boolean {
        var isValid = true
        if (addEditAddressViewModel.zipFieldVisible.value as Boolean) {
            isValid = companyTextField.validate()
        }
        if (!isValid) {
            companyTextField.controlState.value = ControlState.ERROR
            val errorMessageRequiredAddress = context.getString(ResourceIds3.error_message_invalid_company)
            companyTextField.setErrorText(errorMessageRequiredAddress)
        } else if ((addEditAddressViewModel.name.value as String).length > "40".toInt()) {
            companyTextField.controlState.value = ControlState.ERROR
            val errorMessageFilledAddress =
                context.getString(ResourceIds3.error_message_company_length)
            companyTextField.setErrorText(errorMessageFilledAddress)
            isValid = false
        }
        return isValid
    }

    /**
     * Picks the empty message when stateValue is blank (whitespace counts as blank), otherwise the
     * general county message.
     */
    private fun showCountyError(stateProvinceListPicker: TextFieldViewModel) {
        if ((addEditAddressViewModel.stateValue.value as String).isBlank()) {
            val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_county_state_empty)
            stateProvinceListPicker.setErrorText(errorMessageInvalidAddress)
        } else {
            val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_county)
            stateProvinceListPicker.setErrorText(errorMessageInvalidAddress)
        }
    }

    /**
     * Field checks run only when the selector field's text is exactly "Add New Address". Any other
     * text, including a saved-address choice, passes without touching any field.
     */
    fun validateNewAddress(
        addressTextField: TextFieldViewModel,
        addressLineOneTextField: TextFieldViewModel,
        addressTypeTextField: TextFieldViewModel,
        companyTextField: TextFieldViewModel,
        countryRegionPickerTextField: TextFieldViewModel,
        addressLineTwoTextField: TextFieldViewModel,
        addressCityTextField: TextFieldViewModel,
        stateProvinceListPicker: TextFieldViewModel,
        zipPostalCodeTextField: TextFieldViewModel
    ): Boolean {
        return if (addressTextField.text == "Add New Address")
             validateAddressFields(addressLineOneTextField,
                 addressTypeTextField,
                 companyTextField,
                 countryRegionPickerTextField,
                 addressLineTwoTextField,
                 addressCityTextField,
                 stateProvinceListPicker,
                 zipPostalCodeTextField)
         else true
    }

    /**
     * All three checks are assigned before `&&` combines them, so the name, number and expiry
     * fields each get their error state even when an earlier one fails.
     */
    fun validatePaymentForm(
            creditCardNumberTextField: TextFieldViewModel,
            creditCardNameTextField: TextFieldViewModel,
            monthYearDatePickerModel: MonthYearDatePickerModel
    ): Boolean {
        val cardName = validateCardName(creditCardNameTextField)
        val cardNumber = validateCardNumber(creditCardNumberTextField)
        val expiry = validateExpiryDate(monthYearDatePickerModel)
        return cardName && cardNumber && expiry
    }

    /**
     * Each check is stored in its own val before the conjunction, so none is skipped by
     * short-circuiting and every field's error text is refreshed.
     */
    fun validateAddressFields( addressLineOneTextField: TextFieldViewModel,
                               addressTypeTextField: TextFieldViewModel,
                               companyTextField: TextFieldViewModel,
                               countryRegionPickerTextField: TextFieldViewModel,
                               addressLineTwoTextField: TextFieldViewModel,
                               addressCityTextField: TextFieldViewModel,
                               stateProvinceListPicker: TextFieldViewModel,
                               zipPostalCodeTextField: TextFieldViewModel): Boolean {
        val addressOneTextField = validateAddressLineOne(addressLineOneTextField)
        val addressTwoTextField = validateAddressLineTwo(addressLineTwoTextField)
        val addressCity = validateCity(addressCityTextField)
        val addressType = validateAddressType(addressTypeTextField)
        val addressCountry = validateCountry(countryRegionPickerTextField)
        val addressCompany = validateCompany(companyTextField)
        val addressState = validateStateProvince(stateProvinceListPicker)
        val addressZip = validateZipPostalCode(zipPostalCodeTextField)
        return addressOneTextField && addressTwoTextField && addressCity && addressType && addressCountry && addressCompany && addressState && addressZip
    }

    /**
     * Used where the card number is not re-entered. It runs the name and expiry checks from
     * validatePaymentForm but skips the number check.
     */
    fun validateCardNameAndExpiry(creditCardNameTextField: TextFieldViewModel,
                                  monthYearDatePickerModel: MonthYearDatePickerModel): Boolean {
        val cardName = validateCardName(creditCardNameTextField)
        val expiry = validateExpiryDate(monthYearDatePickerModel)
        return cardName && expiry
    }

    /**
     * Called only after validate() passed and stateValue is over 40 characters.
     * countryFieldVisible selects the county wording, otherwise the state wording is used.
     */
    private fun showStateMaxLengthError(stateProvinceListPicker: TextFieldViewModel) {
        if (addEditAddressViewModel.countryFieldVisible.value as Boolean) {
            val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_county_length)
            stateProvinceListPicker.setErrorText(errorMessageInvalidAddress)
        } else {
            val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_state_length)
            stateProvinceListPicker.setErrorText(errorMessageInvalidAddress)
        }
    }

    /**
     * Keys are 1-based positions from DateFormatSymbols months for the default locale, so the
     * first month maps to 1. The map is linked, so iteration follows calendar order.
     */
    fun getMonthsByNumber(): Map<Int, String> {
        return linkedMapOf<Int, String>().also { monthsByNumber ->
            val months = DateFormatSymbols(Locale.getDefault()).months
            for (s in months) {
                // indexOf returns the first position of an equal string, so the key comes from the
                // first occurrence of s in the array.
                val numberOfMonth = months.indexOf(s) + 1
                monthsByNumber[numberOfMonth] = s
            }
        }
    }

    /**
     * Both pickers get the same control state, but only the month picker carries the message.
     * Passing an empty message with NORMAL clears the pair.
     */
    private fun setExpiryError(
        errorMessage: String,
        controlState: ControlState,
        monthYearDatePickerModel: MonthYearDatePickerModel
    ) {
        monthYearDatePickerModel.monthPicker.controlState.value = controlState
        monthYearDatePickerModel.yearPicker.controlState.value = controlState
        monthYearDatePickerModel.monthPicker.setErrorText(errorMessage)
    }

    /**
     * Both pickers must have text before any date rule runs. Otherwise the "filled month/year"
     * message is shown and the result is false.
     */
    private fun validateExpiryDate(monthYearDatePickerModel: MonthYearDatePickerModel): Boolean {
        val isMonthValid = monthYearDatePickerModel.monthPicker.validate()
        val monthYearNotBlank =
            monthYearDatePickerModel.yearPicker.text.isNotEmpty() && monthYearDatePickerModel.monthPicker.text.isNotEmpty()
        if (monthYearNotBlank) {
            // The year text goes through toInt(), which throws NumberFormatException on
            // non-numeric text. The month name is mapped back to its number through
            // getMonthsByNumber with a case-insensitive match, and first() throws
            // NoSuchElementException if no month name matches.
            if (creditCardEntryValidator.validExpiryYear(monthYearDatePickerModel.yearPicker.text
                        .toInt()) &&
                creditCardEntryValidator.validExpiryMonth(
                        monthYearDatePickerModel.yearPicker.text.toInt(),
                        getMonthsByNumber().filter {
                            it.value.equals(
                                monthYearDatePickerModel.monthPicker.text,
                                ignoreCase = true
                            )
                        }.keys.first()
                )
            ) {
                // On a good date the pair is reset, but the result still comes from the month
                // picker's own validate() taken at the start.
                setExpiryError("", ControlState.NORMAL, monthYearDatePickerModel)
                return isMonthValid
            }
            val errorMessageInvalidExpDate =
                context.getString(ResourceIds3.error_message_invalid_expiration_date)
            setExpiryError(
                errorMessageInvalidExpDate,
                ControlState.ERROR,
                monthYearDatePickerModel
            )
        } else {
            val errorMessageFilledMonthYearDate =
                context.getString(ResourceIds3.error_message_filled_month_year_date)
            setExpiryError(
                errorMessageFilledMonthYearDate,
                ControlState.ERROR,
                monthYearDatePickerModel
            )
        }
        // Reached from both error branches, after setExpiryError has marked both pickers.
        return false
    }

    /**
     * The trimmed name is split on runs of whitespace, so "John  Ronald Smith" gives 3 parts. It
     * needs at least 2 parts and must pass isNameValid. While the "name_length_change" flag is
     * off, it is also capped at 6 parts and 30 characters. Only then does the field's own
     * validate() decide the result.
     */
    private fun validateCardName(creditCardNameTextField: TextFieldViewModel): Boolean {
        var isValid = false
        val nameText = creditCardNameTextField.textState.value.trim()
        val nameTextSplit = nameText.split("\\s+".toRegex())
        val countOfSpace = nameTextSplit.size
        if(nameFieldValidator.isNameValid(nameText) && countOfSpace >= 2 && ((togglesManager.isFeatureEnabled(
            "name_length_change")) || countOfSpace <= 6) && ((togglesManager.isFeatureEnabled(
                "name_length_change")) || nameText.length <= 30)){
            isValid = creditCardNameTextField.validate()
        }
        // Any failure sets ERROR and the message, but a passing name does not clear an earlier
        // error here.
        if (!isValid) {
            creditCardNameTextField.controlState.value = ControlState.ERROR
            val errorMessageInvalidCreditCardName =
                context.getString(ResourceIds3.error_message_invalid_credit_card_name)
            creditCardNameTextField.setErrorText(errorMessageInvalidCreditCardName)
        }
        return isValid
    }

    /**
     * Emptiness is checked first and sets only the text. Otherwise the card type is derived from
     * the number text and passed back to isValidCard together with the same text. Only a passing
     * number resets the state to NORMAL and clears the message.
     */
    private fun validateCardNumber(creditCardNumberTextField: TextFieldViewModel): Boolean {
        var isValid = true
        when {
            creditCardNumberTextField.isEmpty() -> {
                isValid = false
                creditCardNumberTextField.setErrorText(context.getString(BaseModuleStringIds.error_message_invalid_credit_card_number))
            }

            !CreditCardValidator.isValidCard(CreditCardValidator.findCardType(creditCardNumberTextField.textState.value), creditCardNumberTextField.textState.value) -> {
                isValid = false
                creditCardNumberTextField.controlState.value = ControlState.ERROR
                creditCardNumberTextField.setErrorText(context.getString(BaseModuleStringIds.error_message_invalid_credit_card_number))
            }

            else -> {
                creditCardNumberTextField.controlState.value = ControlState.NORMAL
                creditCardNumberTextField.setErrorText("")
            }
        }
        return isValid
    }

    /**
     * Blank stateValue gives the empty-province message, otherwise the general state message,
     * mirroring showCountyError.
     */
    private fun showProvinceStateError(stateProvinceListPicker: TextFieldViewModel) {
        if ((addEditAddressViewModel.stateValue.value as String).isBlank()) {
            val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_province_state_empty)
            stateProvinceListPicker.setErrorText(errorMessageInvalidAddress)
        } else {
            val errorMessageInvalidAddress = context.getString(ResourceIds3.error_message_state)
            stateProvinceListPicker.setErrorText(errorMessageInvalidAddress)
        }
    }

    /**
     * Returns the state only when countryState is not one of the four listed codes or names,
     * otherwise null. The comparison is exact and case-sensitive, so "us" counts as unlisted. The
     * parameter shadows the class field, so the view model that is passed in is the one read.
     */
    fun stateForUnlistedCountry(addEditAddressViewModel: AddressFormViewModel, state: String) =
        if (listOf("US", "United States", "GB", "United Kingdom").none {
                it == addEditAddressViewModel.countryState.value
            })
                state
        else null

    /**
     * The complement of stateForUnlistedCountry: for any countryState value, exactly one of the
     * two returns the state and the other returns null.
     */
    fun stateForListedCountry(addEditAddressViewModel: AddressFormViewModel, state: String) =
        if (listOf("US", "United States", "GB", "United Kingdom").any { it == addEditAddressViewModel.countryState.value })
            state
        else null

    fun onCountrySelected(selectedCountry: String) {
        // Reselecting the current country does nothing, so an entered state survives.
        if (addEditAddressViewModel.countryState.value != selectedCountry) {
            // store country and reset state
            addEditAddressViewModel.countryState.value = selectedCountry
            // Clearing the state before reloading keeps a state from the previous country from
            // being validated against the new one.
            addEditAddressViewModel.stateValue.value = ""

            // load the right fields
            addEditAddressViewModel.loadAddressFields(
                    addEditAddressViewModel.countryLookup?.getAlphaTwoCodeByName(addEditAddressViewModel.countryState.value)
                            ?: "")
        }
    }

}
