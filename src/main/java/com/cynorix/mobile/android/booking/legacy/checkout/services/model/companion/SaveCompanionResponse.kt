package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * errors may be null. Gson can also leave data null when it is absent, despite its type.
 */
@Keep
data class SaveCompanionResponse(@Expose val data: SaveCompanionData?, @Expose val errors: List<CompanionError>?)
