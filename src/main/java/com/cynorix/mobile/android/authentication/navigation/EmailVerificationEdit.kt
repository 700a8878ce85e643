/*
 * The edit handler ignores the email it receives. It asks the view model to show the primary-email
 * editor and hands it a callback that sets the title and navigates.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class EmailVerificationEdit(
    private val viewModel: MfaProfileViewModel,
    private val editEmailTitle: String,
) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.showEditPrimaryEmail(EmailVerificationEditTitleAndNavigate(viewModel, editEmailTitle))
    }
}
