package com.cynorix.mobile.android.core.domain.authentication.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

/** The member's sign-in credentials, checked as one step of the authentication flow. */
@Keep
data class CheckUsernamePasswordRequest(
    @field:Element(name = "username")
    val username: String,
    @field:Element(name = "password")
    val password: String
)
