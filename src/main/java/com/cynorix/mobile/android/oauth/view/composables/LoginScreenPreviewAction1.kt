/*
 * Stateless no-op callback, one shared object instance; invoking it does nothing.
 */
package com.cynorix.mobile.android.oauth.view.composables

internal object LoginScreenPreviewAction1 : () -> Unit {
    override fun invoke() {}
}
