package com.cynorix.mobile.android.core.domain.peltania.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One way in to a club (membership, pass, cabin...), matched by [id] against the access filter.
 */
@Keep
data class ClubAccessValue(
    @field:Expose val id: String? = null,
)
