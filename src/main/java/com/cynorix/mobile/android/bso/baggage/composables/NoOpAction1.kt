package com.cynorix.mobile.android.bso.baggage.composables

/**
 * No-op action for the Kotlin functional type `() -> Unit`.
 */
internal class NoOpAction1 : () -> Unit {
    /**
     * Empty body: calling this has no effect and returns Unit.
     */
    override operator fun invoke() {}
}
