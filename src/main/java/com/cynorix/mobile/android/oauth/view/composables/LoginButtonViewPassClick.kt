/*
 * Click handler that forwards each invocation to onEBoardingPassButtonClicked on the given
 * LoginActions.
 */
package com.cynorix.mobile.android.oauth.view.composables

import app.resourceids.LoginActions

internal class LoginButtonViewPassClick(
    private val loginCallbacks: LoginActions
) : () -> Unit {
    override fun invoke() {
        loginCallbacks.onEBoardingPassButtonClicked()
    }
}
