/*
 * Describes one line of an address form as Simple XML attributes. Label, required and visible must
 * be present; required and visible are kept as strings. Regex and the list of allowed code/value
 * choices may be missing and then stay null.
 */
package com.cynorix.mobile.android.core.domain.addressfields.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import org.simpleframework.xml.Attribute

@Keep
data class AddressFieldLine(
    @field:Attribute @field:Expose val label: String,
    @field:Attribute(required = false) @field:Expose val regex: String?,
    @field:Attribute @field:Expose val required: String,
    @field:Attribute @field:Expose val visible: String,
    @field:Attribute(required = false) @field:Expose val values: ArrayList<AddressFieldLineValues>?
)
