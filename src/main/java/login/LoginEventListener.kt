/*
 * Declares ten no-argument callbacks for login actions, such as continuing as a guest, password
 * help and back navigation.
 */
package login

interface LoginEventListener {
    fun joinNow()
    fun onForgotLoginClicked()
    fun onForgotPasswordClicked()
    fun onContactUsClicked()
    fun onContinueAsGuestClicked()
    fun onContinueAsGuestPurchaseMilesClicked()
    fun onPrivacyPolicyClicked()
    fun backPressed()
    fun onLoginUserAccountHelpClicked()
    fun exitReShopAccountVerification()
}
