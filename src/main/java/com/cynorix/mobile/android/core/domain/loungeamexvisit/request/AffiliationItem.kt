/*
 * Describes one affiliation entry whose three optional fields all default to null.
 */
package com.cynorix.mobile.android.core.domain.loungeamexvisit.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes the first field under the JSON name affiliationId.
 */
@Keep
data class AffiliationItem(
    @SerializedName("affiliationId")
    private val affiliationTypeId: String? = null,
    private val affiliationTypeCode: String? = null,
    private val affiliationTypeDesc: String? = null
)
