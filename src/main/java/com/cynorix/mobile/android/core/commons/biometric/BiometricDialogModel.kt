package com.cynorix.mobile.android.core.commons.biometric

/**
 * Data class to hold the information for the Biometric Prompt.
 *
 * @param title - title of dialog body
 * @param subtitle - subtitle of dialog body
 * @param description - description of dialog body
 * @param negativeButtonText - text on dialog negative button
 * @param isConfirmationRequired - setConfirmationRequired(true/false). Default: false
 * @param isDeviceCredentialsAllowed - setDeviceCredentialAllowed(true/false). Default: false
 */
data class BiometricDialogModel(
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val negativeButtonText: String,
    val isConfirmationRequired: Boolean = false,
    val isDeviceCredentialsAllowed: Boolean = false
)
