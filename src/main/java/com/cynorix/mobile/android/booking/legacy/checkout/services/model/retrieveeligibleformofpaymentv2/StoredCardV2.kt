package com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A card stored in the customer's profile, as the retrieve-eligible-FOP v2 answer gives it. */
@Keep
data class StoredCardV2(
    @Expose val alias: String? = null,
    @Expose val billingAddress: AddressV2? = null,
    @Expose val cardHolderName: CardHolderNameV2? = null,
    @Expose val expirationMonthNumber: String? = null,
    @Expose val expirationYearNumber: String? = null,
    @Expose val paymentCardNumber: String? = null,
    @Expose val paymentCardLastFourDigits: String? = null,
    @Expose val paymentCardTypeCode: String? = null,
    @Expose val storedPaymentMethodId: String? = null,
    @Expose val purchaseVerify: Boolean? = null
)
