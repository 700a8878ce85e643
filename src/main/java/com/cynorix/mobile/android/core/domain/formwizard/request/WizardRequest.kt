/*
 * Request body naming a wizard only by its id and version.
 */
package com.cynorix.mobile.android.core.domain.formwizard.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class WizardRequest(
    @Expose val id: String,
    @Expose val version: String
)
