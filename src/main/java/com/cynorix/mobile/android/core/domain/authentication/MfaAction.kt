/*
 * Lists MFA actions with their query values; ChangePassword has none.
 */
package com.cynorix.mobile.android.core.domain.authentication

enum class MfaAction(val value: String?) {
    Profile("profile"), ExistingUserSetup("existingusersetup"), ChangePassword(null)
}
