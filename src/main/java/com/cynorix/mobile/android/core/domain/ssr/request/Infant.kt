package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Infant in arms added with the INFT request; [dob] is yyyy-MM-dd.
 */
@Keep
data class Infant(
    @field:Expose val firstName: String = "",
    @field:Expose val lastName: String = "",
    @field:Expose val gender: String = "",
    @field:Expose val dob: String = "",
)
