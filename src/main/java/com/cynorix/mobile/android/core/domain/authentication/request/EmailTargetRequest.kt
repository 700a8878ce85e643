/*
 * Names the target email address, which Simple XML writes as the email element.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

@Keep
data class EmailTargetRequest(
    @field:Element(name = "email")
    val email: String
)
