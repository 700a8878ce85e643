/*
 * Static provider that passes the context, shared-preferences manager, user repository and session
 * manager to the module and null-checks the LoginManager it returns.
 */
package app.login;

import android.content.Context;

import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.login.core.LoginManager;
import com.cynorix.mobile.android.login.core.LoginUserRepository;

import dagger.internal.Preconditions;

import inject.InstanceProvider;

public final class LoginSessionFactory implements InstanceProvider {
  public static LoginManager provideLoginSession(LoginModule instance, Context context,
      LoginSharedPrefManager loginSharedPref, LoginUserRepository loginUserGateway,
      UserSessionManager userSessionManager) {
    // Arguments follow the module method's own order; the module reorders them for getInstance.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginSession(context, loginSharedPref, loginUserGateway, userSessionManager));
  }
}
