/*
 * A shared callback that does nothing, for any parameter needing `() -> Unit`.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

object AccountActivityViewNoOp : () -> Unit {
    override fun invoke() {
    }
}
