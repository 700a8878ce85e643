package com.cynorix.mobile.android.core.domain.oauth.model

import com.google.gson.annotations.Expose

/**
 * The credentials posted to the check-username-and-password step of sign-in.
 */
data class User(
    @Expose val username: String,
    @Expose val password: String?
)
