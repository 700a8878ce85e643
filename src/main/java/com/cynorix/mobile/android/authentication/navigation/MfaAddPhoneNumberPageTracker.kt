/*
 * Sets the add-phone-number page's action bar title to the string given at construction. It
 * records no analytics event, so its suspend invoke does only this.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import kotlinx.coroutines.CoroutineScope

internal class MfaAddPhoneNumberPageTracker(
    private val viewModel: MfaProfileViewModel,
    private val actionBarTitle: String,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.setActionBarTitle(actionBarTitle)
    }
}
