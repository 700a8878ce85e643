package com.cynorix.mobile.android.booking.checkout.services.model.farerule

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the log-in fare verification call: the cart and its fare-approval indicator. */
@Keep
data class LoginFareVerificationRequest(
    @Expose val cartId: String?,
    @Expose val fabAprvInd: String?
)
