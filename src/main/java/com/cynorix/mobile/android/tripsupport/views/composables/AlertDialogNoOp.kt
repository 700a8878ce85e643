/*
 * A callback object whose invoke does nothing, for places that need a no-argument handler.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

internal object AlertDialogNoOp : () -> Unit {
    override fun invoke() {
    }
}
