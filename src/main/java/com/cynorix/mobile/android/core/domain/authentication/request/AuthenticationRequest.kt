/*
 * Carries one optional mobilePayload string, which Simple XML writes as the mobilePayload element.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

@Keep
data class AuthenticationRequest(
    @field:Element(name = "mobilePayload")
    private val mobilePayload: String? = null
)
