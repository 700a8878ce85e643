package com.cynorix.mobile.android.core.domain.paxinfo.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The passenger's name as the passport shows it. */
@Keep
data class Name(
    @Expose val firstName: String?,
    @Expose val middleName: String?,
    @Expose val lastName: String?,
)
