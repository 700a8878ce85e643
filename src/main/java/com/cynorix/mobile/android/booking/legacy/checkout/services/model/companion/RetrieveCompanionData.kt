/*
 * Gson model wrapping a list of RetrieveCompanion entries under the companions key.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RetrieveCompanionData(
    @Expose
    val companions: List<RetrieveCompanion>
)
