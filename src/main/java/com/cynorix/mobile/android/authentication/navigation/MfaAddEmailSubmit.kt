/*
 * The submit handler for the add-email form passes the entered email to the view model's add-email
 * request. It also passes a callback that selects that email and opens OTP verification.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class MfaAddEmailSubmit(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.addEmailDeviceRequest(email, MfaAddEmailSetAndNavigate(viewModel, email, navController))
    }
}
