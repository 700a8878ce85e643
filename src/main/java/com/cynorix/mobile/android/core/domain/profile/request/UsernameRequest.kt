package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute

/**
 * Username change as the legacy (XML) manage-profile request carries it; null resets it.
 */
@Keep
data class UsernameRequest(
    @field:Attribute(name = "username", required = false) val username: String?,
)
