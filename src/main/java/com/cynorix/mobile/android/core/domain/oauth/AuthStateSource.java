package com.cynorix.mobile.android.core.domain.oauth;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The authentication state as a flow. Declared in Java so that Kotlin callers may use both the
 * accessor and the property form (authStateFlow / getAuthStateFlow()).
 */
public interface AuthStateSource {
    /**
     * A StateFlow always has a current value, so readers never wait for one.
     */
    StateFlow<AuthState> getAuthStateFlow();
}
