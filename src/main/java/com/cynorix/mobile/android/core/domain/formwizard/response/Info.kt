package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Help shown for a control. */
@Keep
data class Info(
    @Expose val title: String,
    @Expose val body: String,
)
