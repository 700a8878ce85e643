package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

/**
 * Cancels MFA through the view model of the enrollment flow or of the profile flow. This class
 * performs no navigation.
 */
internal class PairFailureCancelAction private constructor(
    private val viewModel: MFAEnrollmentViewModel?,
    private val profileViewModel: MfaProfileViewModel?
) : () -> Unit {
    constructor(viewModel: MFAEnrollmentViewModel) : this(viewModel, null)

    constructor(viewModel: MfaProfileViewModel) : this(null, viewModel)

    override operator fun invoke() {
        // Unlike dismiss, cancelling after a pairing failure abandons MFA instead of popping back.
        viewModel?.mfaCancelled()
        profileViewModel?.mfaCancelled()
    }
}
