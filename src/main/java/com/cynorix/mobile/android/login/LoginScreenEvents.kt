package com.cynorix.mobile.android.login

/**
 * Immutable data model for Login UI.
 */
data class LoginScreenEvents(
    val createOptionsMenu: Boolean = false,
    val isBiometric: Boolean = false
)
