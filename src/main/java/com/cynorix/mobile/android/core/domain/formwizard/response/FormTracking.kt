package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FormTracking(
    @Expose val channel: String,
    @Expose val trackingActions: FormTrackingAction,
    @Expose val trackingState: FormTrackingState,
)
