package com.cynorix.mobile.android.bso.baggage.composables

/**
 * No-op action for the Kotlin functional type `() -> Unit`.
 */
internal class NoOpAction3 : () -> Unit {
    /**
     * Every invocation returns Unit without any side effect.
     */
    override operator fun invoke() {}
}
