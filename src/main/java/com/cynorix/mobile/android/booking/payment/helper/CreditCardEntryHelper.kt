package com.cynorix.mobile.android.booking.payment.helper

import com.cynorix.mobile.android.booking.payment.model.Address
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryDetails
import com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel
import com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest

/**
 * Used as the payment type on both request shapes, and again as the fallback when the request type
 * is built.
 */
const val PAYMENT_TYPE: String = "Credit Card"

const val SAVE_TO_WALLET: String = "Save To Wallet"

const val ACTION_CODE: String = "ADDFOP"

/**
 * Creates a [CreditCardEntryDetails] object for use within various request objects.
 *
 * @param fopType is a [String] indicating the credit card type.
 * @param creditCardEntryViewModel is a [CreditCardEntryViewModel] containing necessary credit card entry fields.
 * @param dynamicAddressData is a [Map] of [String] containing the billing address form entries.
 */
fun createCreditCardEntryForRequest(
    fopType: String?,
    creditCardEntryViewModel: CreditCardEntryViewModel,
    dynamicAddressData: Map<String, String>
): CreditCardEntryDetails {
    // Form keys do not follow field order. addressLine4 is the city, addressLine5 the territory,
    // addressLine7 the subdivision, addressLine8 the country and addressLine9 the postal code.
    // addressLine6 is never read, and a missing key leaves its field null.
    val billingAddress = BillingAddress().apply {
        addressLine1Text = dynamicAddressData["addressLine1"]
        addressLine2Text = dynamicAddressData["addressLine2"]
        districtTownName = dynamicAddressData["addressLine3"]
        areaTerritoryPrefecture = dynamicAddressData["addressLine5"]
        cityLocalityName = dynamicAddressData["addressLine4"]
        countryCode = dynamicAddressData["addressLine8"]
        countrySubdivisionCode = dynamicAddressData["addressLine7"]
        postalCode = dynamicAddressData["addressLine9"]
    }

    // The form collects only first and last name, so the other name parts are sent as empty
    // strings rather than null.
    val cardHolderName = CardHolderName().apply {
        firstName = creditCardEntryViewModel.creditCardEntryFirstName
        lastName = creditCardEntryViewModel.creditCardEntryLastName
        middleInitialName = ""
        prefix = ""
        suffix = ""
    }

    return CreditCardEntryDetails().apply {
        this.billingAddress = billingAddress
        this.cardHolderName = cardHolderName
        // A single card type value fills both cardType and fopType.
        this.cardType = fopType
        this.fopType = fopType
        this.expirationMonthNum = creditCardEntryViewModel.expirationMonth
        this.expirationYearNum = creditCardEntryViewModel.expirationYear
        this.lastFourDigits = creditCardEntryViewModel.creditCardLastFourDigits
        this.paymentCardNum = creditCardEntryViewModel.creditCardNumber
        this.paymentCardSecurityCode = creditCardEntryViewModel.creditCardEntrySecurityCode
        this.paymentType = PAYMENT_TYPE
        this.purchaseVerifyFlag = false
        alias = null
        alipayPaymentReferenceId = null
        formatInd = null
        paymentCardNetworkCode = null
        paymentVendorTransactionId = null
        // These fields are sent as empty strings, while the fields above are sent as null.
        savedFormOfPaymentId = ""
        taxFormId = ""
        taxFormNumber = ""
        secureIdOnFOP = null
        uid = null
        selectedPlanItOptionId = creditCardEntryViewModel.selectedPlanItOptionId
        selectedPlanItOptionDuration = creditCardEntryViewModel.selectedPlanItOptionDuration
    }
}

/**
 * Creates a [PaymentDetailsRequest] utilizing the values from the given [CreditCardEntryViewModel].
 *
 * @param fopType is a [String] indicating the credit card type.
 * @param creditCardEntryViewModel is a [CreditCardEntryViewModel] containing necessary credit card entry fields.
 * @param dynamicAddressData is a [Map] of [String] containing the billing address form entries.
 */
fun createPaymentDetailsRequestFromCreditCardEntry(
    fopType: String?,
    creditCardEntryViewModel: CreditCardEntryViewModel,
    dynamicAddressData: Map<String, String>
): PaymentDetailsRequest {
    // This Address has no territory field, so addressLine5 is dropped from this request, unlike in
    // createCreditCardEntryForRequest.
    val address = Address(
        addressLine1Text = dynamicAddressData["addressLine1"],
        addressLine2Text = dynamicAddressData["addressLine2"],
        districtTownName = dynamicAddressData["addressLine3"],
        cityLocalityName = dynamicAddressData["addressLine4"],
        countryCode = dynamicAddressData["addressLine8"],
        countrySubdivisionCode = dynamicAddressData["addressLine7"],
        postalCode = dynamicAddressData["addressLine9"]
    )

    val paymentCard = PaymentCard().apply {
        billingAddress = address
        cardHolderName = com.cynorix.mobile.android.booking.payment.model.CardHolderName(
            creditCardEntryViewModel.creditCardEntryFirstName, creditCardEntryViewModel.creditCardEntryLastName
        )
        this.cardTypeCode = fopType
        expirationMonthNumber = creditCardEntryViewModel.expirationMonth
        expirationYearNumber = creditCardEntryViewModel.expirationYear
        // Card number and last four digits are only carried over for a valid card length
        if (creditCardEntryViewModel.isValidCreditCardLength()) {
            this.lastFourDigits = creditCardEntryViewModel.creditCardLastFourDigits
            this.cardNumber = creditCardEntryViewModel.creditCardNumber
        }
        paymentCardSecurityCode = creditCardEntryViewModel.creditCardEntrySecurityCode
        paymentType = PAYMENT_TYPE
        purchaseVerify = false
        storedPaymentMethodId = ""
        alias = null
        selectedPlanItOptionId = creditCardEntryViewModel.selectedPlanItOptionId
        selectedPlanItDuration = creditCardEntryViewModel.selectedPlanItOptionDuration
    }

    // paymentType was just set to PAYMENT_TYPE, so the fallback only covers the property's
    // nullable type.
    return PaymentCard.paymentDetailsRequest(paymentCard, paymentCard.paymentType ?: PAYMENT_TYPE)
}
