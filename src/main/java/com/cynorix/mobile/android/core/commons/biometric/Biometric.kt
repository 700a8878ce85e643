package com.cynorix.mobile.android.core.commons.biometric

import androidx.fragment.app.FragmentActivity

/**
 * Biometric class is used to check if the device's biometric mechanism is available.
 * It provides a method to set and clear user biometric preference, which will allow user
 * to decide whether biometrics is required.
 *
 * We can also invoke the prompt info to prompt the user to access the biometric mechanism installed (Eg: Fingerprint scanner)
 */
interface Biometric {

    /**
     * It will be used to check if the user has registered biometric on the device.
     */
    fun checkBiometrics(): Boolean

    /**
     * It will be used to check if the permission is granted to access the fingerprintAPI
     */
    fun permissionGranted(): Boolean

    /**
     * It will be used to check if the biometric user preference is enabled or not.
     */
    fun isBiometricUserPreferenceEnabled(): Boolean

    /**
     * It will be used to update the biometric user preference.
     * @param isEnabled - Boolean value to enable or disable the biometric feature toggle.
     */
    fun updateBiometricUserPreference(isEnabled: Boolean)

    /**
     * It will be used to clear the user biometric preference.
     */
    fun clearBiometricUserPreference()

    /**
     * Prepares and shows the BiometricPromptInfo dialog.
     * @param dialogOwner - The FragmentActivity that owns the dialog.
     * @param biometricDialogModel - The model class that contains the dialog information.
     * @param biometricCallback - The callback class that handles the biometric authentication result.
     */
    fun getBiometricPromptInfo(
        dialogOwner: FragmentActivity,
        biometricDialogModel: BiometricDialogModel,
        biometricCallback: BiometricCallback?,
    )

    /**
     * It will be used to check if the device is enrolled for biometric authentication.
     * @return Boolean - true if the user can perform biometric authentication, false otherwise.
     */
    fun canAuthenticate(): Boolean
}
