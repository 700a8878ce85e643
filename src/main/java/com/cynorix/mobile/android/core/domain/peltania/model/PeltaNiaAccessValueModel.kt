package com.cynorix.mobile.android.core.domain.peltania.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An entry of the access filter: [id] matches [ClubAccessValue.id], [value] is the shown title and
 * [guestAccess] the guest policy text.
 */
@Keep
data class PeltaNiaAccessValueModel(
    @field:Expose val id: String? = null,
    @field:Expose val value: String? = null,
    @field:Expose val guestAccess: String? = "",
)
