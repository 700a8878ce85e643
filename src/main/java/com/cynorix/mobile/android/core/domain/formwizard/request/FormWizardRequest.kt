/*
 * Request body pairing a wizard id and version with an endpoint and string-to-string API data.
 */
package com.cynorix.mobile.android.core.domain.formwizard.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FormWizardRequest(
    @Expose val apiData: Map<String, String>,
    @Expose val endpoint: String,
    @Expose val id: String,
    @Expose val version: String
)
