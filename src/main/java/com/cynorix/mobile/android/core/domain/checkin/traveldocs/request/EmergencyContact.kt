/*
 * Gson payload for one emergency contact in the travel documents request.
 */
package com.cynorix.mobile.android.core.domain.checkin.traveldocs.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class EmergencyContact(
    @Expose val declined: Boolean? = false,
    @Expose val type: String?,
    @Expose val countryCode: String?,
    @Expose val phoneNumber: String?,
    @Expose val firstName: String?,
    @Expose val lastName: String?
)
