package ui.contract

import android.content.Intent

/**
 * Navigates the user to other activities and shows navigation-related dialogs.
 */
interface ActivityNavigator {

    fun activityFinish()

    fun launchLoginActivity()

    fun launchMyWalletActivity()

    fun launchScanCreditCardActivity()

    /**
     * webLink is an Int identifier rather than a URL; the implementation resolves it.
     */
    fun launchEmbeddedWebPageDisplay(webLink: Int)

    fun setActivityResult(resultCode: Int, intent: Intent)

    fun displayErrorDialog()

    fun showInvalidExpirationDateDialog()
}
