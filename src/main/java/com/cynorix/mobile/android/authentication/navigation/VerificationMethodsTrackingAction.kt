/*
 * Records the verification methods page view in analytics first, then sets the action bar title;
 * it keeps no state beyond the three constructor values.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

internal class VerificationMethodsTrackingAction(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel,
    private val actionBarTitle: String
) {
    operator fun invoke() {
        omniture.trackMfaProfileVerificationMethodsPage()
        viewModel.setActionBarTitle(actionBarTitle)
    }
}
