package com.cynorix.mobile.android.payment.model.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.payment.response.Address
import com.cynorix.mobile.android.core.domain.booking.payment.response.CardHolderName
import com.google.gson.annotations.Expose

/**
 * A card sent with a payment-details request: a new card (type, expiry, number), or a stored one
 * (its stored id, alias and security code). Fields a caller does not give stay null.
 */
@Keep
data class PaymentCardRequest(
    @Expose val alias: String? = null,
    @Expose val billingAddress: Address? = null,
    @Expose val cardHolderName: CardHolderName? = null,
    @Expose val cardType: String? = null,
    @Expose val cardTypeCode: String? = null,
    @Expose val expirationMonth: String? = null,
    @Expose val expirationYear: String? = null,
    @Expose val expirationMonthNumber: String? = null,
    @Expose val expirationYearNumber: String? = null,
    @Expose val purchaseVerifyFlag: Boolean? = null,
    @Expose val cardNumber: String? = null,
    @Expose val lastFourDigits: String? = null,
    @Expose val storedPaymentMethodId: String? = null,
    @Expose val paymentCardSecurityCode: String? = null,
    @Expose val paymentType: String? = null,
    @Expose val id: String? = null
)
