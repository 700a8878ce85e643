package com.cynorix.mobile.android.core.domain.oauth

import kotlinx.coroutines.flow.StateFlow

interface UserAuthState {
    /**
     * A StateFlow always has a current value, so readers never wait for one.
     */
    val authStateFlow: StateFlow<AuthState>
    suspend fun userAuthenticated()
    suspend fun authenticationFailed()
    suspend fun resetUserAuthState()
}
