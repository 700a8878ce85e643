/*
 * Holds the cart id and status parsed from a saved upgrade certificate response.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SaveUpgradeCertificateResponse(
    @Expose
    val cartId: String,
    @Expose
    val status: String
)
