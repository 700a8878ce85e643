package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A limit and the message shown when it is broken. */
@Keep
data class RowSectionValidationRule(
    @Expose val value: Int,
    @Expose val failureMessage: String,
)
