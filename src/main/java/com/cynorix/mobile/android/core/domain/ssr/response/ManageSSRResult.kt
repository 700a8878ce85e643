package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Top level of the manage special services answer.
 */
@Keep
data class ManageSSRResult(
    @field:Expose val manageSSRResponse: ManageSSRResponse? = null,
)
