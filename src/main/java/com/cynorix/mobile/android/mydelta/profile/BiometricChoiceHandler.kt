package com.cynorix.mobile.android.mydelta.profile

internal class BiometricChoiceHandler(
    private val fragment: ProfileFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(enable: Boolean) {
        // Enabling saves the preference and sets enabled. Turning it off asks for confirmation first
        // (the disable dialog) and saves nothing yet.
        if (enable) {
            with(fragment) {
                biometric.updateBiometricUserPreference(true)
                profileViewModel.showAccountRecovery.value = true
            }
        } else {
            fragment.profileViewModel.secureFlightVisible.value = true
        }
    }
}
