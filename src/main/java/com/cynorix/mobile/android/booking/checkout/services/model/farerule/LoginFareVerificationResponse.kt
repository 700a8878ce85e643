package com.cynorix.mobile.android.booking.checkout.services.model.farerule

import androidx.annotation.Keep

/** Answer of the log-in fare verification call; checkout reads nothing from it and reloads the cart. */
@Keep
class LoginFareVerificationResponse
