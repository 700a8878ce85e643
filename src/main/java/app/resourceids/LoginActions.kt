/*
 * Declares the actions a login screen passes to whoever implements it, from help links to guest
 * checkout, and every one of them returns Unit.
 */
package app.resourceids

import com.cynorix.mobile.android.core.commons.biometric.BiometricCallback

/**
 * Interface containing callback methods.
 */
interface LoginActions {
    fun backPressed()
    fun joinNow()
    fun onForgotLoginClicked()
    fun onForgotPasswordClicked()
    fun onContactUsClicked()
    fun onContinueAsGuestClicked()
    fun onContinueAsGuestPurchaseMilesClicked()
    fun navigateToNextPage()
    fun onEBoardingPassButtonClicked()
    fun onLoginUserAccountHelpClicked()
    fun onPrivacyPolicyClicked()
    /**
     * This is the only action that takes an argument: the caller supplies the callback for the
     * biometric prompt.
     */
    fun promptForBiometricScan(biometricCallback: BiometricCallback)
}
