package com.cynorix.mobile.android.core.domain.checkin.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The partner airline's booking that a joint check-in carries along. */
@Keep
data class SeamlessPnrDetails(
    @Expose val partnerRecordLocatorId: String? = null,
    @Expose val partnerCarrierCode: String? = null,
    /** The travel party the partner booking belongs to, which later check-in calls carry. */
    @Expose val travelPartyID: String? = null,
)
