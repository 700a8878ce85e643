/*
 * Sets the view model's action bar title to the string fixed at construction; nothing else
 * happens.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class SelectMethodTitleAction(
    private val viewModel: MfaProfileViewModel,
    private val actionBarTitle: String
) {
    operator fun invoke() {
        viewModel.setActionBarTitle(actionBarTitle)
    }
}
