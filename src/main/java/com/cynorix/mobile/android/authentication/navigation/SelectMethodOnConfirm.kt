package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class SelectMethodOnConfirm(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController
) : (Boolean) -> Unit {
    override operator fun invoke(confirmed: Boolean) {
        // A false value is ignored. Navigation happens only if the exit dialog runs its callback.
        if (confirmed) {
            viewModel.showSetupExitDialog {
                SelectMethodHubNavigation(navController)()
            }
        }
    }
}
