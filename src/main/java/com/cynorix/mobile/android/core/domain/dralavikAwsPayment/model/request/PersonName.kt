package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Name on an eDocument, sent to find it by name.
 */
@Keep
data class PersonName(
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
)
