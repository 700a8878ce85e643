package com.cynorix.mobile.android.assist.composables

/**
 * Ignores both string arguments; a stateless placeholder for a two-string callback.
 */
internal object PreviewNoOpTextAction : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
    }
}
