/*
 * Wraps a login callback; invoking this object simply forwards to it.
 */
package com.cynorix.mobile.android.oauth.view.composables

internal class LoginButtonViewLoginClick(
    private val onLoginClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLoginClicked()
    }
}
