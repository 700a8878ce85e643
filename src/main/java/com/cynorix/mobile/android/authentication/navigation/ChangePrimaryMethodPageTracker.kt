/*
 * Records the change-primary-method page view through the analytics helper, then sets the view
 * model's action bar title to the string given at construction. Callers run it as a suspend
 * function.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import kotlinx.coroutines.CoroutineScope

internal class ChangePrimaryMethodPageTracker(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel,
    private val actionBarTitle: String,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        omniture.trackMfaChangePrimaryMethodPage()
        viewModel.setActionBarTitle(actionBarTitle)
    }
}
