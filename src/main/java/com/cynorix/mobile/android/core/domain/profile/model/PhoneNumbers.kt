/*
 * Maps one phone-number XML element, read through Simple XML, onto an immutable value whose fields
 * all come from attributes.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute

/**
 * Each property carries the attribute on both the field and the constructor parameter, with
 * matching names, so Simple XML can build it through the constructor; areaCode and countryCode
 * read areaCd and countryCd, and only id and areaCd may be absent, becoming null.
 */
@Keep
data class PhoneNumbers(
    @field:Attribute @param:Attribute(name = "actionCode") val actionCode: String,
    @field:Attribute @param:Attribute(name = "type") val type: String,
    @field:Attribute(required = false) @param:Attribute(name = "id", required = false) val id: String?,
    @field:Attribute(name = "areaCd", required = false)
    @param:Attribute(name = "areaCd", required = false) val areaCode: String?,
    @field:Attribute @param:Attribute(name = "phoneNumber") val phoneNumber: String,
    @field:Attribute(name = "countryCd") @param:Attribute(name = "countryCd") val countryCode: String,
    @field:Attribute @param:Attribute(name = "location") val location: String,
)
