package com.cynorix.mobile.android.assist.composables

/**
 * Does nothing when invoked; it ignores everything and holds no state.
 */
internal object PreviewNoOpActionThird : () -> Unit {
    override fun invoke() {}
}
