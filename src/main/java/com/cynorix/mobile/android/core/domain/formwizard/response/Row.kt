package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One selectable row; value is its text, key what is sent. */
@Keep
data class Row(
    @Expose val key: String,
    @Expose val type: String,
    @Expose val value: String,
)
