package com.cynorix.mobile.android.mydelta.profile

internal class BiometricChoiceHandler(
    private val fragment: ProfileFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(enable: Boolean) {
        // Enabling saves the preference and sets enabled. Declining only sets biometricDeclined
        // and saves nothing.
        if (enable) {
            with(fragment) {
                biometric.updateBiometricUserPreference(true)
                profileViewModel.biometricEnabled.value = true
            }
        } else {
            fragment.profileViewModel.biometricDeclined.value = true
        }
    }
}
