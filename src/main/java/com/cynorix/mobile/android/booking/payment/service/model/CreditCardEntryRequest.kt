package com.cynorix.mobile.android.booking.payment.service.model

/** Body of the save payment info request: the entered card and the payment type. */
class CreditCardEntryRequest {
    var creditCardEntryDetails: CreditCardEntryDetails? = null
    var paymentType: String? = null
}
