/*
 * Singleton index callback; the argument is discarded and nothing happens.
 */
package com.cynorix.mobile.android.booking.v6.composables

internal object PreviewIntLambda4 : Function1<Int, Unit> {
    override fun invoke(index: Int) {
    }
}
