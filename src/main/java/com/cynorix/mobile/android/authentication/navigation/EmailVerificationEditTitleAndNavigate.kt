/*
 * When invoked, it first sets the action bar title to the edit-email string. It then asks the view
 * model to navigate to the email edit screen.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class EmailVerificationEditTitleAndNavigate(
    private val viewModel: MfaProfileViewModel,
    private val editEmailTitle: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.setActionBarTitle(editEmailTitle)
        viewModel.navigateToEmailEdit()
    }
}
