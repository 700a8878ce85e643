/*
 * Bundles a password with a RegistrationUser's field values to register a new account, with each
 * field annotated as a Simple XML element.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import com.cynorix.mobile.android.core.domain.authentication.model.RegistrationUser
import org.simpleframework.xml.Element

data class RegisterUserRequest(
    @field:Element(name = "password")
    private val password: String,
    @field:Element(name = "fieldValues")
    private val fieldValues: RegistrationUser
)
