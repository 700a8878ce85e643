package com.cynorix.mobile.android.bso.baggage.composables

/**
 * No-op action for the Kotlin functional type `() -> Unit`.
 */
internal class NoOpAction2 : () -> Unit {
    /**
     * Does nothing on each call; no state is read or changed.
     */
    override operator fun invoke() {}
}
