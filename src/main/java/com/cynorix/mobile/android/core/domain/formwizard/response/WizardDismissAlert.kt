/*
 * Holds the four strings, parsed by Gson, that an alert asking whether to dismiss the wizard
 * shows.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class WizardDismissAlert(
    @Expose val title: String,
    @Expose val subtitle: String,
    @Expose val dismissButtonText: String,
    @Expose val dontDismissButtonText: String,
)
