/*
 * Gson-parsed pair of tracking strings for a wizard's cancel and navigate actions.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class TrackingAction(
    @Expose val cancel: String,
    @Expose val navigate: String,
)
