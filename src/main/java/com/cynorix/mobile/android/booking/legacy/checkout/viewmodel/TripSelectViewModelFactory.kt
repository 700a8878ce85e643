package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TripSelectRepository
import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import toggles.FeatureFlagChecker

/**
 * Builds the trip-select view model around a repository over a new data source, which the default
 * provider cannot pass. The toggles are taken for the caller's sake; the request reads none.
 */
class TripSelectViewModelFactory(
    private val shopType: String,
    @Suppress("UNUSED_PARAMETER") togglesManager: FeatureFlagChecker,
    private val sessionManager: UserSessionManager
) : ViewModelProvider.Factory {

    // modelClass is not checked: request only TripSelectBFFViewModel.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TripSelectBFFViewModel(shopType, TripSelectRepository(TripSelectBFFDataSource(), sessionManager)) as T
}
