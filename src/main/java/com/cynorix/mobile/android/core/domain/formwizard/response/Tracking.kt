package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Tracking(
    @Expose val channel: String,
    @Expose val trackingState: TrackingState,
    @Expose val trackingActions: TrackingAction,
)
