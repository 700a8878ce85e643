package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One option of a picker control: its id and the text shown. */
@Keep
data class DeliveryTypes(
    @Expose val id: String,
    @Expose val value: String,
)
