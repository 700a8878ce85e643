package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Mirrors the GraphQL request body shape, with the query text beside its variables. */
@Keep
data class EmailUpdateRequest(
    @Expose val variables: EmailQueryVariable,
    @Expose val query: String,
)
