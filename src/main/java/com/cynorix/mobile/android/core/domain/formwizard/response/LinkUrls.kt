package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A link shown with a control. */
@Keep
data class LinkUrls(
    @Expose val text: String,
    @Expose val url: String,
)
