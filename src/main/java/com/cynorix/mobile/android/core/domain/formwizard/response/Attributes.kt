/*
 * Selectable attribute holding a selected value, a hint and its list of DeliveryTypes options.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Attributes(
    @Expose val selectedValue: String,
    @Expose val data: List<DeliveryTypes>,
    @Expose val hint: String
)
