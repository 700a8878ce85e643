/*
 * Adds suspend transitions to authenticated, failed or reset onto AuthStateSource.
 */
package com.cynorix.mobile.android.core.domain.oauth

interface UserAuthState : AuthStateSource {
    suspend fun userAuthenticated()
    suspend fun authenticationFailed()
    suspend fun resetUserAuthState()
}
