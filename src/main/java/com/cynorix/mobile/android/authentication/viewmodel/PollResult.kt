/*
 * Suspending helper that delegates straight to the view model's loadingData.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal suspend fun pollResult(viewModel: MfaViewModel) {
    viewModel.loadingData()
}
