package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Completes the seat purchase of a checkout with the payment made for it. The checkout screen hands
 * it to the confirmation screen as a navigation argument.
 */
@Keep
@Parcelize
data class TripsSeatMapPurchaseConfirmationRequest(
    @Expose val checkoutId: String?,
    @Expose val orderId: String,
    @Expose val cartId: String?,
    @Expose val paymentReferenceId: String
) : Parcelable
