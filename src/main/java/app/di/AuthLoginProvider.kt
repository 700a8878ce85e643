/*
 * Builds the authentication and login-navigation objects on request, holding no state of its own,
 * so each call returns a newly constructed object made only from the arguments passed in.
 */
package app.di

import android.content.Context

import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface
import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.login.view.FooterClickListener

import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator
import mfa.ProfileAuthenticator
import navigation.LoginNavigationImpl

/**
 * This class provides instances of AuthenticationInterface and LoginNavigation to calling Layers
 */
class AuthLoginProvider {

    fun provideAuthenticationInterface(
        context: Context,
        sessionManager: UserSessionManager
    ): AuthenticationInterface {
        // The concrete object is a ProfileAuthenticator, but callers see it only through the
        // AuthenticationInterface type.
        return ProfileAuthenticator(
            context,
            sessionManager
        )
    }

    fun provideLoginNavigation(
        context: Context,
        loginOutwardNavigator: LoginOutwardNavigator,
        footerClickListener: FooterClickListener
    ): LoginNavigation {
        // All three arguments go straight into LoginNavigationImpl in the same order they arrive.
        return LoginNavigationImpl(context, loginOutwardNavigator, footerClickListener)
    }


}
