/*
 * Singleton no-argument callback; invoking it has no effect at all.
 */
package com.cynorix.mobile.android.booking.v6.composables

internal object PreviewEmptyLambda8 : Function0<Unit> {
    override fun invoke() {
    }
}
