/*
 * Passes only AUTHENTICATION_FAILED and AUTHENTICATED values on to the downstream collector and
 * drops every other auth state.
 */
package com.cynorix.mobile.android.bottombar

import com.cynorix.mobile.android.core.domain.oauth.AuthState
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateFilterCollector(
    private val downstream: FlowCollector<AuthState>
) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        if (value == AuthState.AUTHENTICATION_FAILED || value == AuthState.AUTHENTICATED) {
            downstream.emit(value)
        }
    }
}
