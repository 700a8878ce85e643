/*
 * Groups a country's address form into eight AddressFieldLine entries, named addressLine1 through
 * addressLine7 and then addressLine9. Each entry is non-nullable and declared without required =
 * false, unlike the optional regex and values inside AddressFieldLine.
 */
package com.cynorix.mobile.android.core.domain.addressfields.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import org.simpleframework.xml.Attribute

@Keep
data class AddressFields(
    @field:Attribute @field:Expose val addressLine1: AddressFieldLine,
    @field:Attribute @field:Expose val addressLine2: AddressFieldLine,
    @field:Attribute @field:Expose val addressLine3: AddressFieldLine,
    @field:Attribute @field:Expose val addressLine4: AddressFieldLine,
    @field:Attribute @field:Expose val addressLine5: AddressFieldLine,
    @field:Attribute @field:Expose val addressLine6: AddressFieldLine,
    @field:Attribute @field:Expose val addressLine7: AddressFieldLine,
    @field:Attribute @field:Expose val addressLine9: AddressFieldLine
)
