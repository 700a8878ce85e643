/*
 * Maps one address element through Simple XML, binding each property to an XML attribute. Several
 * properties take a differently named attribute, such as company from name, city from addressLine4
 * and zipCode from addressLine9.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep

import org.simpleframework.xml.Attribute

@Keep
data class Addresses(
    @field:Attribute
    val actionCode: String,
    @field:Attribute
    val type: String,
    @field:Attribute(name = "name", required = false)
    val company: String?,
    @field:Attribute(required = false)
    val id: String?,
    @field:Attribute(required = false)
    val alias: String?,
    @field:Attribute(required = false)
    val primaryAddressIndicator: String?,
    @field:Attribute
    val invalidAddressIndicator: String,
    @field:Attribute(required = false)
    val effectiveDate: String?,
    @field:Attribute
    val addressLine1: String,
    @field:Attribute(required = false)
    val addressLine2: String?,
    @field:Attribute(name = "addressLine4")
    val city: String,
    @field:Attribute(name = "addressLine7", required = false)
    val state: String?,
    @field:Attribute(name = "addressLine5", required = false)
    val province: String? = null,
    @field:Attribute(name = "addressLine8")
    val countryCode: String,
    @field:Attribute(name = "addressLine9")
    val zipCode: String
)
