/*
 * Another stateless no-op callback object; calling it has no effect.
 */
package com.cynorix.mobile.android.oauth.view.composables

internal object LoginScreenPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
