package com.cynorix.mobile.android.login

import app.banners.ConnectivityState

/**
 * What the SkyMiles login screen shows besides the form: progress, and whether only biometric
 * login is offered (then the options menu carries it).
 */
data class LoginUiState(
    val isLoading: Boolean = false,
    val isBiometricOnly: Boolean = false,
) {
    fun shouldShowMenu(): Boolean = isBiometricOnly

    fun isConnectionAvailable(): Boolean = ConnectivityState.getInstance().isConnected
}
