package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A seat option of an upgrade cabin (window, aisle, …). */
@Keep
data class Option(
    @Expose val key: String?,
    @Expose val description: String?,
    @Expose val isDefault: Boolean?,
)
