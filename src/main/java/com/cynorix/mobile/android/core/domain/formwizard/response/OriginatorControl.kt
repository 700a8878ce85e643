package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The control whose value shows or hides this one. */
@Keep
data class OriginatorControl(
    @Expose val id: String,
    @Expose val value: String,
)
