package com.cynorix.mobile.android.core.commons.biometric.impl

/**
 * Preference key that holds the user's biometric opt-in flag.
 */
const val BIOMETRIC_KEY = "BIOMETRIC_IS_SELECTED"
