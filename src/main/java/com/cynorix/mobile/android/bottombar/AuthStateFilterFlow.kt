/*
 * Wraps an auth state flow so that each collector receives only failed and authenticated states,
 * filtered through AuthStateFilterCollector.
 */
package com.cynorix.mobile.android.bottombar

import com.cynorix.mobile.android.core.domain.oauth.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateFilterFlow(private val source: Flow<AuthState>) : Flow<AuthState> {
    override suspend fun collect(collector: FlowCollector<AuthState>) {
        source.collect(AuthStateFilterCollector(collector))
    }
}
