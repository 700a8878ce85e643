package com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel

/**
 * State of the complimentary upgrade screen: Initial before anything happened, Success once
 * opened from My Trips for a submitted request, DefaultState2 after the state was cleared.
 */
sealed class ComplimentaryUpgradeUiState {
    object Initial : ComplimentaryUpgradeUiState()

    object Success : ComplimentaryUpgradeUiState()

    object DefaultState2 : ComplimentaryUpgradeUiState()
}
