/*
 * Shared no-argument callback that does nothing when invoked.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

internal object ZoneActionNoOp : () -> Unit {
    override fun invoke() { }
}
