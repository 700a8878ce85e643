/*
 * Request body serialized by Simple XML that pairs a required phone list element with an optional
 * member number element, which may be left out.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.profile.model.PhoneNumbers

import org.simpleframework.xml.Element

@Keep
data class PhoneNumberRequest(
    @field:Element(name = "skymilesNumber", required = false)
    val skyMilesNumber: String? = null,
    @field:Element(name = "phoneList")
    val phoneNumbers: PhoneNumbers
)
