package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Completes the seat purchase of a checkout with the payment made for it. */
@Keep
data class TripsSeatMapPurchaseConfirmationRequest(
    @Expose val checkoutId: String?,
    @Expose val orderId: String,
    @Expose val cartId: String?,
    @Expose val paymentReferenceId: String
)
