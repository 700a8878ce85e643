/*
 * The completion handler for adding an email asks the view model to continue authentication. It
 * passes a pop-back callback and leaves the view model to decide when to run it.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class MfaAddEmailOnComplete(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.continueAuthentication(MfaAddEmailPopBack(navController))
    }
}
