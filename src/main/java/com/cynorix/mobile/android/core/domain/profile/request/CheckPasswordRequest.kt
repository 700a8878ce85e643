/*
 * XML request body for a password check, in which Simple XML writes each non-null field as a
 * required element.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import org.simpleframework.xml.Element

@Keep
data class CheckPasswordRequest(
    @field:Element
    val username: String,
    @field:Element
    val existingPassword: String,
    @field:Element
    val newPassword: String
)
