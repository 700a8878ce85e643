/*
 * Gson model wrapping a single Companions object under the companions key.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SaveCompanionData(
    @Expose
    val companions: Companions
)
