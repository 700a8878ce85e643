package navigation

import android.content.Context
import android.content.Intent
import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation
import com.cynorix.mobile.android.login.view.FooterClickListener
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator

/**
 * Leaves the login screens through the app's outward navigator (DeltaNavigator): the help pages
 * open as embedded web pages by their page types, sign-in success goes home, and "continue as
 * guest" signs out and goes home. Contact us goes through the footer listener.
 */
class LoginNavigationImpl(
    private val context: Context,
    private val loginOutwardNavigator: LoginOutwardNavigator,
    private val footerClickListener: FooterClickListener
) : LoginNavigation {

    override fun onForgotPasswordClicked() = loginOutwardNavigator.openWebPageType73(context)

    override fun onJoinSkyMilesClicked(navigateToConnectedCabin: Boolean) =
        loginOutwardNavigator.navigateToSkyMilesEnrollment(context, navigateToConnectedCabin)

    override fun onForgotLoginClicked() = loginOutwardNavigator.openWebPageType72(context)

    override fun onLoginUserAccountHelpClicked() = loginOutwardNavigator.openWebPageType74(context)

    override fun onLoginSuccess() = loginOutwardNavigator.navigateToHome(context)

    override fun onContactUsClicked() = footerClickListener.onContactUsClicked(context)

    override fun onPrivacyPolicyClicked() = loginOutwardNavigator.openWebPageType26(context)

    override fun onContinueAsGuestClicked() = loginOutwardNavigator.logoutAndNavigateHome(context)

    override fun onEBoardingPassButtonClicked() {
        // Started by name, as the legacy login screen does.
        context.startActivity(Intent().setClassName(context, MINIMAL_EBP_LIST_ACTIVITY))
    }

    override fun navigateToLogin() {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun navigateToMiriVik() = loginOutwardNavigator.navigateToMiriVik(context)

    private companion object {
        const val MINIMAL_EBP_LIST_ACTIVITY = "com.cynorix.mobile.android.minimalebp.ui.MinimalEbpListActivity"
    }
}
