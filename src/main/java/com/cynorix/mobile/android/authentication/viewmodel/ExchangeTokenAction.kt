/*
 * Stateless singleton action whose invoke body is empty, so calls are no-ops.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object ExchangeTokenAction: () -> Unit {
    override fun invoke() {
        /**
         * No Result
         */
    }
}
