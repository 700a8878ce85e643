/*
 * Names the target phone number, which Simple XML writes as the phone element.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

@Keep
data class SmsTargetRequest(
    @field:Element(name = "phone")
    val phone: String
)
