/*
 * Sends a required otp and an optional mobilePayload, each written as its own Simple XML element.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import org.simpleframework.xml.Element

data class OtpRequest(
    @field:Element(name = "otp")
    private val otp: String,
    @field:Element(name = "mobilePayload")
    private val mobilePayload: String? = null
)
