/*
 * Immutable state for the upgrade certificate request screen: header model, loading flag, cache
 * key and save-button enablement, all defaulted.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeRequestHeaderModel

data class UpgradeCertificateRequestViewState(
    val upgradeRequestHeaderModel: UpgradeRequestHeaderModel? = null,
    val isPageLoading: Boolean = false,
    val cacheKey: String = "",
    val isSaveRequestButtonEnabled: Boolean = false
)
