/*
 * Success carries an optional session id; Failure an optional error text.
 */
package com.cynorix.mobile.android.core.domain.oauth

sealed class LoginResult {
    data class Success(val sessionId: String? = null) : LoginResult()
    data class Failure(val error: String? = null) : LoginResult()
}
