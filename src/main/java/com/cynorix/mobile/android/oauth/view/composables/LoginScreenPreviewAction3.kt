/*
 * Third no-op callback object, identical in behaviour to the other two.
 */
package com.cynorix.mobile.android.oauth.view.composables

internal object LoginScreenPreviewAction3 : () -> Unit {
    override fun invoke() {}
}
