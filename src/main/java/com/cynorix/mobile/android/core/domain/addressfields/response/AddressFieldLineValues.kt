/*
 * One allowed choice for an address line, pairing a code with a value. Both are mandatory Simple
 * XML attributes and are never null.
 */
package com.cynorix.mobile.android.core.domain.addressfields.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import org.simpleframework.xml.Attribute

@Keep
data class AddressFieldLineValues(
    @field:Attribute @field:Expose val code: String,
    @field:Attribute @field:Expose val value: String
)
