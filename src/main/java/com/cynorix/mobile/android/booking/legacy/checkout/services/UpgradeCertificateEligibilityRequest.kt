/*
 * Body for the eligibility lookup, holding only the cart id.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.google.gson.annotations.Expose

data class UpgradeCertificateEligibilityRequest(
    @Expose
    val cartId: String
)
