package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class EmailEnteredHandler(private val viewModel: MFAEnrollmentViewModel) : (String) -> Unit {
    /**
     * The email is changed in the profile, which the activity opens on the event EmitStateAction
     * sends.
     */
    override fun invoke(it: String) = EmitStateAction(viewModel)()
}
