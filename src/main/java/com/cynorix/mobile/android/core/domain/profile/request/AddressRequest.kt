/*
 * Maps to XML through Simple XML field annotations; skymilesNumber is optional and defaults to
 * null, while the addresses element is required.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.profile.model.Addresses

import org.simpleframework.xml.Element

@Keep
data class AddressRequest(
    @field:Element(name = "skymilesNumber", required = false) val skyMilesNumber: String? = null,
    @field:Element(name = "addresses") val addresses: Addresses,
)
