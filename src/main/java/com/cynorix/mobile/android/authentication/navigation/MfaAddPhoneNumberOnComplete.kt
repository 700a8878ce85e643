/*
 * The completion handler for adding a phone number asks the view model to continue authentication.
 * It passes a pop-back callback that the view model runs at a time of its own choosing.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class MfaAddPhoneNumberOnComplete(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.continueAuthentication(MfaAddPhoneNumberPopBack(navController))
    }
}
