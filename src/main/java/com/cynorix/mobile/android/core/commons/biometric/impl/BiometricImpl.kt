/*
 * Wraps the AndroidX biometric library behind the Biometric interface. It covers three concerns:
 * checking whether the device can authenticate, running a biometric prompt, and storing the user's
 * opt-in flag. Dialog fields from a BiometricDialogModel become a PromptInfo, and a fresh
 * BiometricPrompt is shown for each request. Its results are forwarded to an optional
 * BiometricCallback on the injected executor. The opt-in flag lives in SharedPreferenceStore under
 * BIOMETRIC_KEY, which the update, read and clear methods all share.
 */
package com.cynorix.mobile.android.core.commons.biometric.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.commons.biometric.BiometricCallback
import com.cynorix.mobile.android.core.commons.biometric.BiometricDialogModel
import logging.Logger2
import preferences.SharedPreferenceStore
import java.util.concurrent.Executor

class BiometricImpl(
    private val biometricManager: BiometricManager,
    private val sharedPreferences: SharedPreferenceStore,
    private val executor: Executor,
    private val context: Context
) : Biometric {

    private fun promptBiometrics(
        dialogOwner: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo,
        biometricCallback: BiometricCallback?
    ) {
        // A new prompt is built for every request and bound to the given activity, so the callback
        // for each request reaches only that prompt's listener.
        val biometricPrompt = BiometricPrompt(
            dialogOwner, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // A null callback is allowed, and every result is then dropped without notice.
                    biometricCallback?.onAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    biometricCallback?.onAuthenticationSucceeded()
                }

                override fun onAuthenticationFailed() {
                    biometricCallback?.onAuthenticationFailed()
                }
            })
        // Shows the dialog at once; results come back on the executor passed to the constructor.
        biometricPrompt.authenticate(promptInfo)
    }

    override fun canAuthenticate(): Boolean {
        // Only BIOMETRIC_SUCCESS counts; every other status, such as missing hardware or no
        // enrolment, gives false.
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun checkBiometrics(): Boolean {
        // Starts as true, and every branch except BIOMETRIC_SUCCESS resets it to false.
        var isBiometricEnabled = true
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // Biometrics can be used.
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Logger2.log(TAG, "No biometric features available on this device.")
                isBiometricEnabled = false
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Logger2.log(TAG, "Biometric features are currently unavailable.")
                isBiometricEnabled = false
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Logger2.log(TAG, "The user hasn't associated any biometric credentials with their account.")
                isBiometricEnabled = false
            }

            else -> {
                // Any other status code also disables biometrics, but without a log line.
                isBiometricEnabled = false
            }
        }
        return isBiometricEnabled
    }

    override fun clearBiometricUserPreference() {
        // Once the key is removed, isBiometricUserPreferenceEnabled falls back to its default of
        // false.
        sharedPreferences.remove(BIOMETRIC_KEY)
    }

    override fun getBiometricPromptInfo(
        dialogOwner: FragmentActivity,
        biometricDialogModel: BiometricDialogModel,
        biometricCallback: BiometricCallback?
    ) {
        // This method returns no PromptInfo; it builds one and then shows the prompt straight
        // away.
        val biometricPrompt = BiometricPrompt.PromptInfo.Builder()
            .setTitle(biometricDialogModel.title)
            .setSubtitle(biometricDialogModel.subtitle)
            .setDescription(biometricDialogModel.description)
            .setNegativeButtonText(biometricDialogModel.negativeButtonText)
            .setDeviceCredentialAllowed(biometricDialogModel.isDeviceCredentialsAllowed)
            .setConfirmationRequired(biometricDialogModel.isConfirmationRequired)
            .build()
        promptBiometrics(dialogOwner, biometricPrompt, biometricCallback)
    }

    override fun isBiometricUserPreferenceEnabled(): Boolean {
        // Gives false when the flag was never stored or has been cleared.
        return sharedPreferences.getBoolean(BIOMETRIC_KEY, false)
    }

    override fun permissionGranted(): Boolean {
        // From API 28 (P) on, USE_BIOMETRIC is checked; older devices check USE_FINGERPRINT.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Manifest.permission.USE_BIOMETRIC
        } else {
            Manifest.permission.USE_FINGERPRINT
        }

        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun updateBiometricUserPreference(isEnabled: Boolean) {
        // Persists the choice; isBiometricUserPreferenceEnabled reads it from the store.
        sharedPreferences.putBoolean(BIOMETRIC_KEY, isEnabled)
    }

    companion object {
        /**
         * Log tag taken from the simple class name and used by checkBiometrics.
         */
        private val TAG: String = BiometricImpl::class.java.simpleName
    }

}
