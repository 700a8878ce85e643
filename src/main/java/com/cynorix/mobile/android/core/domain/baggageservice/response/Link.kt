package com.cynorix.mobile.android.core.domain.baggageservice.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A link of the claim confirmation: where key appears in the text, it points to href. */
@Keep
data class Link(
    @Expose val key: String,
    @Expose val href: String,
)
