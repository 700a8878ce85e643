/*
 * Response model that pairs the address fields with an area-code-required flag, which is held as a
 * string.
 */
package com.cynorix.mobile.android.core.domain.addressfields.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AddressFieldsResponse (
    @Expose
    val addressFields: AddressFields,

    @Expose
    val areaCodeRequired: String
)
