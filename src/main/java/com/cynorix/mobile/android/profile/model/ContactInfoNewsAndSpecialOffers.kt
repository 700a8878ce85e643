/*
 * Binds a contact-info XML element with two required attributes and inline reason entries.
 */
package com.cynorix.mobile.android.profile.model

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList

/**
 * Because the list is inline, each cus:reasonsForContact entry sits directly under this element
 * with no wrapping list element.
 */
@Keep
data class ContactInfoNewsAndSpecialOffers(
    @field:Attribute private val id: String,
    @field:Attribute private val type: String,
    @field:ElementList(
        type = ReasonsForContactNewsAndSpecialOffers::class,
        entry = "cus:reasonsForContact",
        inline = true
    )
    private var reasonsForContact: List<ReasonsForContactNewsAndSpecialOffers>
)
