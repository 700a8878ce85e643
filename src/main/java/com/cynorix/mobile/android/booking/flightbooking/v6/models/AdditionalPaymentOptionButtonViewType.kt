/*
 * The three button states a payment option section can be given.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

enum class AdditionalPaymentOptionButtonViewType {
    ADD,
    ADD_EDIT,
    EMPTY
}
