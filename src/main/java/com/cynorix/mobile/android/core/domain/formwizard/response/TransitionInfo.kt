/*
 * Gson-parsed transition data carrying only the text for its button.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class TransitionInfo(
    @Expose val buttonText: String,
)
