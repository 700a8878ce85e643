/*
 * Reads a stored user status and holds flags for whether it was saved and the biometric prompt
 * shown.
 */
package com.cynorix.mobile.android.core.domain.oauth

interface UserPreferences {
    suspend fun getUserStatus(): String?
    fun saveUserStatus(isUserStatusSaved: Boolean)
    fun checkIfUserStatusSaved(): Boolean
    fun isBiometricPromptDisplayed(): Boolean
    fun setBiometricPromptDisplayed(hasDisplayed: Boolean)
}
