/*
 * Gson response model pairing a RetrieveCompanionData payload with a nullable list of
 * CompanionError entries.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RetrieveCompanionResponse(@Expose val data: RetrieveCompanionData, @Expose val errors: List<CompanionError>?)
