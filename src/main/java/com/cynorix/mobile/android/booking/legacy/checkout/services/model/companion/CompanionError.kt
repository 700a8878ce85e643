package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One entry of the "errors" list that the profile GraphQL service returns beside its data.
 */
@Keep
data class CompanionError(
    @Expose val message: String?
)
