package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One eDocument to look up: its ticket number and, when the search needs them, the name on it
 * or its redemption code.
 */
@Keep
data class CustomerIssuedDocumentSummaries(
    @field:Expose val ticketNumberId: String? = null,
    @field:Expose val personName: PersonName? = null,
    @field:Expose val redemptionCode: String? = null,
)
