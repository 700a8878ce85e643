/*
 * Selects which payment section, e-credit or gift card, the model's methods judge.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

enum class AdditionalPaymentOptionViewType {
    ECREDIT,
    GIFT_CARD
}
