/*
 * Callback that receives a new on or off biometric setting value.
 */
package biometric

interface BiometricSettingCallback {
    fun updateBiometricSetting(isEnabled: Boolean)
}
