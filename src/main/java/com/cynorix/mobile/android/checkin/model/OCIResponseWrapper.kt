/*
 * Gson model that nests one OciResponse under the ociResponse field.
 */
package com.cynorix.mobile.android.checkin.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OCIResponseWrapper(
    @Expose val ociResponse: OciResponse
)
