/*
 * Binds an email XML element made of address attributes plus one nested cus:contactInfo element.
 */
package com.cynorix.mobile.android.profile.model

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

/**
 * Only invalidEmailFlag is optional. The other attributes and contactInfo keep Simple XML's
 * default required = true, even the nullable ones, so parsing fails when any of them is absent.
 */
@Keep
data class EmailNewsAndSpecialOffers(
    @field:Attribute private val id: String,
    @field:Attribute private val type: String,
    @field:Attribute(required = false) private val invalidEmailFlag: String?,
    @field:Attribute private val isPrimaryAddress: Boolean,
    @field:Attribute private val emailAddress: String,
    @field:Attribute private val emailFormatType: String?,
    @field:Attribute private val emailLocationCode: String?,
    @field:Element(
        name = "cus:contactInfo"
    ) private val contactInfo: ContactInfoNewsAndSpecialOffers
)
