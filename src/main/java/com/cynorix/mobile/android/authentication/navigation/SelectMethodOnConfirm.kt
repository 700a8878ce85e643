package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class SelectMethodOnConfirm(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController
) : (Boolean) -> Unit {
    override operator fun invoke(confirmed: Boolean) {
        // A false value is ignored. A confirmed device refreshes the login session, then the
        // verified screen opens.
        if (confirmed) {
            viewModel.exchangeToken {
                SelectMethodHubNavigation(navController)()
            }
        }
    }
}
