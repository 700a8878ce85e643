/*
 * Response callback singleton that accepts a PingAuthenticationApiResponse and discards it;
 * invoking it changes no state.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

internal object ResultHandlerCallback: (PingAuthenticationApiResponse) -> Unit {
    override fun invoke(result: PingAuthenticationApiResponse) {
        /**
         * No Result
         */
    }
}
