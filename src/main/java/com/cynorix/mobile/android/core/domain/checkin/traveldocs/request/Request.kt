package com.cynorix.mobile.android.core.domain.checkin.traveldocs.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One travel document requirement answered for a passenger (requirementType): a document, emergency contacts or an onward travel date. */
@Keep
data class Request(
    @Expose val passengerId: String?,
    @Expose val requirementType: String?,
    @Expose val identityDocument: IdentityDocument?,
    @Expose val emergencyContacts: List<EmergencyContact>?,
    @Expose val onwardTravelDate: String?,
    @Expose val saveToProfile: Boolean?,
)
