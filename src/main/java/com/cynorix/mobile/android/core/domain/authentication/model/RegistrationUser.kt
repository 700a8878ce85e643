/*
 * Five mutable strings describing a new user, nested in RegisterUserRequest as fieldValues.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

data class RegistrationUser(
    var firstName: String,
    var lastName: String,
    var email: String,
    var userName: String,
    var primarySkymilesNumber: String
)
