package com.cynorix.mobile.android.settings.autofillcustomization

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cynorix.mobile.android.datastore.AutofillDataStoreFactory
import com.cynorix.mobile.android.datastore.AutofillPassengerDataStore
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import kotlinx.coroutines.runBlocking

/**
 * The developer screen's autofill test data: each field starts from the stored passenger or credit
 * card value (fields no store keeps start empty); save writes the passenger fields back. The card
 * store is read-only, so card and address fields are shown but not saved.
 */
class AutofillCustomizationViewModelImplementation(
    datastore: AutofillDataStoreFactory,
    context: Context,
) : AutofillCustomizationViewModel {

    private val passenger = AutofillPassengerDataStore(context)
    private val card = datastore.getCreditCardDataStore()

    override var isAutofillEnabled: Boolean by mutableStateOf(true)

    override val nameField = field("Name", "${passenger.firstName} ${passenger.lastName}".trim())
    override val firstNameField = field("First name", passenger.firstName)
    override val middleNameField = field("Middle name", passenger.middleName)
    override val lastNameField = field("Last name", passenger.lastName)
    override val prefixField = field("Prefix", passenger.prefix)
    override val suffixField = field("Suffix", passenger.suffix)
    override val emailField = field("Email", passenger.emailAddress)
    override val phoneField = field("Phone", passenger.phoneNumber)
    override val secondaryPhoneField = field("Secondary phone")
    override val faxField = field("Fax")
    override val websiteField = field("Website")
    override val addressLine1Field = field("Address line 1", card.addressLine1)
    override val addressLine2Field = field("Address line 2", card.addressLine2)
    override val cityField = field("City", card.city)
    override val stateField = field("State", card.state)
    override val zipField = field("Zip", card.postalCode)
    override val countryField = field("Country", card.country)
    override val cardNumberField = field("Card number", card.cardNumber)
    override val cardExpiryField = field("Card expiry (MM/YYYY)", "%02d/%04d".format(card.expirationMonth, card.expirationYear))
    override val cardCvvField = field("Card security code", card.securityCode)
    override val cardNameField = field("Name on card", "${card.firstName} ${card.lastName}".trim())
    override val passportField = field("Passport")
    override val loyaltyNumberField = field("Loyalty number", passenger.loyalAirlineProgramNumber)
    override val genderField = field("Gender", passenger.gender)
    override val companyField = field("Company")
    override val titleField = field("Title")
    override val nicknameField = field("Nickname")
    override val nationalityField = field("Nationality")
    override val birthDateField = field(
        "Birth date (MM/DD/YYYY)",
        "%02d/%02d/%04d".format(passenger.birthdateMonth, passenger.birthdateDay, passenger.birthdateYear)
    )

    private fun field(title: String, value: String = "") = TextFieldViewModel(title = title, value = value)

    override fun save() = runBlocking {
        passenger.setPrefix(prefixField.text)
        passenger.setFirstName(firstNameField.text)
        passenger.setMiddleName(middleNameField.text)
        passenger.setLastName(lastNameField.text)
        passenger.setSuffix(suffixField.text)
        passenger.setEmailAddress(emailField.text)
        passenger.setPhoneNumber(phoneField.text)
        passenger.setGender(genderField.text)
        passenger.setLoyaltyAirlineProgramNumber(loyaltyNumberField.text)
        // A birth date that is not MM/DD/YYYY keeps the stored one.
        val birthDate = birthDateField.text.split("/").mapNotNull { it.trim().toIntOrNull() }
        if (birthDate.size == 3) {
            passenger.setBirthdateMonth(birthDate[0])
            passenger.setBirthdateDay(birthDate[1])
            passenger.setBirthdateYear(birthDate[2])
        }
    }
}
