package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the manage special services call; [action] is ADD, EDIT or DELETE.
 */
@Keep
data class ManageSSRRequest(
    @field:Expose val cartId: String? = null,
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
    @field:Expose val passenger: Passenger? = null,
    @field:Expose val segments: List<SsrSegments> = emptyList(),
    @field:Expose val wheelchair: Boolean = false,
    @field:Expose val action: String = "ADD",
    @field:Expose val infant: Infant? = null,
)
