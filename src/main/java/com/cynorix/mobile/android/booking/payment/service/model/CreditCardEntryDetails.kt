package com.cynorix.mobile.android.booking.payment.service.model

import com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName

/**
 * The card entered on the credit card entry screen, as sent in the save payment requests (and
 * handed to reshop); built by createCreditCardEntryForRequest.
 */
class CreditCardEntryDetails {
    var billingAddress: BillingAddress? = null
    var cardHolderName: CardHolderName? = null
    var cardType: String? = null
    var fopType: String? = null
    var expirationMonthNum: String? = null
    var expirationYearNum: String? = null
    var lastFourDigits: String? = null
    var paymentCardNum: String? = null
    var paymentCardSecurityCode: String? = null
    var paymentType: String? = null
    var purchaseVerifyFlag: Boolean? = null
    var alias: String? = null
    var alipayPaymentReferenceId: String? = null
    var formatInd: String? = null
    var paymentCardNetworkCode: String? = null
    var paymentVendorTransactionId: String? = null
    var savedFormOfPaymentId: String? = null
    var taxFormId: String? = null
    var taxFormNumber: String? = null
    var secureIdOnFOP: String? = null
    var uid: String? = null
    var selectedPlanItOptionId: String? = null
    var selectedPlanItOptionDuration: String? = null
}
