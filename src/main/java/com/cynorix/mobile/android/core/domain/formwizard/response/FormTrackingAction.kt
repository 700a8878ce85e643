package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FormTrackingAction(
    @Expose val cancel: String,
    @Expose val navigate: String,
)
