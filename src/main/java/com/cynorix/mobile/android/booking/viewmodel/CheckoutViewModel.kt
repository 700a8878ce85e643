/*
 * Holds the checkout screen's state and turns user actions into events: click handlers assign
 * CheckoutFragmentEvent values to a SingleEvent that the screen observes. Contact fields are kept
 * as plain vars, and their validation errors are kept as Compose State holding string resource
 * ids. The validate methods first write the entered text into phoneNumber, email and verifyEmail,
 * so later calls read whatever the last validation or reset left there. On purchase both checks
 * run, and only when both pass is the response's first contact entry rebuilt with the verified
 * email and a prefixed phone number.
 */
package com.cynorix.mobile.android.booking.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.event.CheckoutFragmentEvent
import com.cynorix.mobile.android.booking.model.custom.FlightSearchCheckoutResponse
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.tracking.CheckoutOmniture
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContactInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Phone
import com.cynorix.mobile.android.database.common.CountryCode
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository
import com.cynorix.mobile.android.util.InputValidator

/**
 * Character used to split the country code and government phone code.
 */
private const val COUNTRY_CODE_SEPARATOR = "("

/**
 * Number of characters kept from the phone code part that follows the separator.
 */
private const val PHONE_CODE_LIMIT = 3

class CheckoutViewModel(
    val response: FlightSearchCheckoutResponse,
    val omniture: CheckoutOmniture? = null,
    val orderItemsRequest: (upgradePreferenceModels: List<UpgradePreferenceModel>?, showCardWarningBannerUnderPromo: MutableState<Boolean>) -> Unit = { _, _ -> },
) :
    ViewModel() {

    // Each click handler below signals the screen by assigning a new event to value.
    private val _events = SingleEvent<CheckoutFragmentEvent>()
    val events = _events

    // Read only in purchaseButtonClicked, which keeps up to three characters after the last "(" as
    // the phone prefix.
    var phoneCode: String? = ""
    var phoneNumber: String = ""
    var email: String = ""
    var verifyEmail: String = ""

    // Each error holds a string resource id for the field's message, and null means the field has
    // no error.
    private val _phoneNumberError = mutableStateOf<Int?>(null)
    val phoneNumberError: State<Int?> = _phoneNumberError

    private val _contactEmailError = mutableStateOf<Int?>(null)
    val contactEmailError: State<Int?> = _contactEmailError

    private val _verifyEmailError = mutableStateOf<Int?>(null)
    val verifyEmailError: State<Int?> = _verifyEmailError

    // This is false when headerContent is null, because both comparisons use == true.
    val showSubTitleRow: Boolean get() = response.headerContent?.subTitle?.isNotBlank() == true ||
            response.headerContent?.showCompareTripButton == true

    // Observed by Compose so that setting it recomposes the screen; only this class can set it,
    // and the code shown here only sets it to true.
    var showEditContactInformation: Boolean by mutableStateOf(false)
        private set

    fun bannerLinkClicked(bannerContentLink: BannerContentLink) {
        _events.value = CheckoutFragmentEvent.BannerLinkClicked(bannerContentLink)
    }

    fun compareTripClicked() {
        _events.value = CheckoutFragmentEvent.CompareTripClicked
    }

    // A new repository is built on every call, and a null result becomes an empty list.
    fun getCountryCodes(context: Context) : List<CountryCode> {
        val countryCodeRepository = CountryCodeRepository(context)
        return countryCodeRepository.getCountryCodes() ?: listOf()
    }

    fun interactiveSeatMapClicked() {
        _events.value = if (isBasicEconomy()) {
            CheckoutFragmentEvent.BasicEconomyRestrictionsError
        } else {
            CheckoutFragmentEvent.InteractiveSeatsMapClicked
        }
    }

    // Only the first flight leg's brand is checked, and a null anywhere along the chain counts as
    // not basic economy.
    private fun isBasicEconomy(): Boolean {
        val response = response.flightChangeCheckoutResponse
        return response?.itinerary?.fare?.brandByFlightLeg?.firstOrNull()?.isBasicEconomy == true
    }

    fun linkClicked(id: String) {
        _events.value = CheckoutFragmentEvent.LinkClicked(id)
    }

    fun onEditContactInformationClicked() {
        showEditContactInformation = true
    }

    fun paymentCardEntryClicked(paymentData: String?, paymentReferenceId: String) {
        _events.value = CheckoutFragmentEvent.PaymentCardEntryClicked(paymentData, paymentReferenceId)
    }

    fun paymentCardPickerClicked(activeCard: PaymentCard?, storedCards: List<PaymentCard>?) {
        _events.value = CheckoutFragmentEvent.PaymentCardPickerClicked(activeCard, storedCards)
    }

    // Both validations are evaluated before the check so that the phone and email errors are
    // refreshed together rather than stopping after the first failure.
    fun purchaseButtonClicked() {
        val isPhoneValid = validateContactPhoneNumber(phoneNumber)
        val isEmailValid = validateContactEmail(email, verifyEmail)

        if (isPhoneValid && isEmailValid) {
            // For "AB(+44)" the last piece is "+44)" and take(3) gives "+44"; an empty code gives
            // "", and a code without "(" keeps its first three characters.
            val code = phoneCode?.split(COUNTRY_CODE_SEPARATOR)?.lastOrNull()?.take(PHONE_CODE_LIMIT)
                ?: ""

            // toMutableList copies the list so the response's own list is left untouched; at least
            // one contact entry is required, since first() is called on it.
            val updatedContactInfo = response.contactInfoModel.toMutableList()
            // verifyEmail equals email here because validation passed, and the phone becomes code
            // plus trimmed number, e.g. "+44" and " 12345" give "+4412345".
            updatedContactInfo[0] = updatedContactInfo.first().copy(
                emailAddress = verifyEmail.trim(),
                phones = listOf(
                    Phone(
                        phoneNumber = "$code${phoneNumber.trim()}",
                    )
                )
            )
            _events.value = CheckoutFragmentEvent.PurchaseButtonClicked(updatedContactInfo)
        } else {
            // The field-level errors were already set by the validations above; this only raises
            // the general dialog.
            _events.value = CheckoutFragmentEvent.CheckoutScreenError(
                ResourceIds3.error_dialog_booking_title, ResourceIds3.auth_general_error_message
            )
        }
    }

    // Only the text is cleared; the error states keep their values.
    fun resetEmailAddressEntry() {
        email = ""
        verifyEmail = ""
    }

    fun resetPhoneEntry() {
        phoneNumber = ""
    }

    // Nothing is tracked when omniture is null.
    fun trackPurchaseSummaryScreen() {
        if (response.isStandBy) {
            omniture?.trackStandbyRequestPresented()
        } else {
            omniture?.trackPurchaseSummaryScreenPresented()
        }
    }

    // Clearing errors first lets a now-valid entry drop earlier messages; the match needs exact,
    // untrimmed, case-sensitive equality.
    fun validateContactEmail(contactEmail: String, contactVerifyEmail: String): Boolean {
        resetEmailErrorStates()
        email = contactEmail
        verifyEmail = contactVerifyEmail

        val isContactFieldEmailCorrect = InputValidator.isValidEmail(email)
        val isVerifyFieldEmailCorrect = InputValidator.isValidEmail(verifyEmail)
        return if (isContactFieldEmailCorrect && isVerifyFieldEmailCorrect && email == verifyEmail) {
            true
        } else {
            setContactEmailError(isContactFieldEmailCorrect, isVerifyFieldEmailCorrect)
            false
        }
    }

    // Checks prefilled contact data; an invalid email clears both entries, so setContactEmailError
    // sees empty strings and shows the "enter" and "verify empty" messages.
    fun validateContactInformation(contactInformation: ContactInfo) {
        if (!InputValidator.isValidEmail(contactInformation.emailAddress)) {
            resetEmailAddressEntry()
            setContactEmailError(isContactEmailValid = false, isVerifyEmailValid = verifyEmail == email)
        }

        if (!InputValidator.isValidPhoneNumber(contactInformation.phones?.firstOrNull()?.phoneNumber)) {
            // The stored number is validated before it is cleared, so the error reflects the old
            // value.
            validateContactPhoneNumber(phoneNumber)
            resetPhoneEntry()
        }
    }

    fun validateContactPhoneNumber(contactPhone: String): Boolean {
        phoneNumber = contactPhone
        return if(!InputValidator.isValidPhoneNumber(phoneNumber)) {
            _phoneNumberError.value = ResourceIds3.invalid_phone_number
            false
        } else {
            _phoneNumberError.value = null
            true
        }
    }


    private fun resetEmailErrorStates() {
        _contactEmailError.value = null
        _verifyEmailError.value = null
    }

    private fun setContactEmailError(isContactEmailValid : Boolean, isVerifyEmailValid: Boolean) {
        _contactEmailError.value = when {
            email.isEmpty() ->  ResourceIds3.enter_email_contact_error
            email.isNotEmpty() && !isContactEmailValid -> ResourceIds3.invalid_email
            else -> null  // Email is valid
        }

        _verifyEmailError.value = when {
            verifyEmail.isEmpty() -> ResourceIds3.verify_email_empty
            verifyEmail.isNotEmpty() && !isVerifyEmailValid -> ResourceIds3.verify_email_invalid
            email != verifyEmail -> ResourceIds3.verify_email_invalid_match
            else -> null
        }
    }
}
