package com.cynorix.mobile.android.booking.payment.service.model

/** Body of the save-to-wallet request: the entered card, the member's number and the action code. */
class CreditCardEntryWalletRequest {
    var creditCardEntryDetails: CreditCardEntryDetails? = null
    var frequentFlyerNumber: String? = null
    var actionCode: String? = null
}
