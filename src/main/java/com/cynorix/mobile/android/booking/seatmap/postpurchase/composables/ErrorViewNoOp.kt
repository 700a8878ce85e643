/*
 * A () -> Unit singleton whose invoke does nothing, for error-view callbacks that need no action.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

internal object ErrorViewNoOp : () -> Unit {
    override fun invoke() {
    }
}
