/*
 * Groups a list of BagSubTypes under a single bag type string.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BagType(
    @Expose val type: String,
    @Expose val bagSubTypes: List<BagSubTypes>
)
