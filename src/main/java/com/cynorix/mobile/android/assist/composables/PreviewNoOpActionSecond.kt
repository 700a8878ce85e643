package com.cynorix.mobile.android.assist.composables

/**
 * Does nothing when invoked; a stateless placeholder for a no-argument action.
 */
internal object PreviewNoOpActionSecond : () -> Unit {
    override fun invoke() {}
}
