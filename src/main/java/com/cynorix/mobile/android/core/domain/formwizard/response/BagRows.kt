/*
 * Wraps a single string value deserialized from a bag row.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BagRows(
    @Expose val value: String,
)
