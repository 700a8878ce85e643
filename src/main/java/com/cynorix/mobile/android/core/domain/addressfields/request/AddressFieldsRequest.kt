/*
 * Carries the one country code an address-fields lookup is keyed on. It is marked for Gson through
 * @Expose and for Simple XML as element countryCode under root addressFieldsRequest.
 */
package com.cynorix.mobile.android.core.domain.addressfields.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "addressFieldsRequest")
@Keep
data class AddressFieldsRequest(
    @field:Expose @field:Element(name = "countryCode") val countryCode: String
)
