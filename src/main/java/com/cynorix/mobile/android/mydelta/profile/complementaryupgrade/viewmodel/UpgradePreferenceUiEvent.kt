package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.viewmodel

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/**
 * What the complimentary-upgrade preference screen is told to do: show or hide the loader, reload
 * the profile after a save, close, or show an error (nothing is shown when the error is null).
 */
sealed class UpgradePreferenceUiEvent {
    data class Loading(val isLoading: Boolean) : UpgradePreferenceUiEvent()
    object ReloadProfile : UpgradePreferenceUiEvent()
    object Done : UpgradePreferenceUiEvent()
    data class Error(val error: NetworkError?) : UpgradePreferenceUiEvent()
}
