/*
 * Static provider that gets a login user repository from the module and throws an exception
 * instead of returning null.
 */
package app.login;

import android.content.Context;

import com.cynorix.mobile.android.login.core.LoginUserRepository;

import dagger.internal.Preconditions;

import inject.InstanceProvider;

public final class LoginCoreFactory implements InstanceProvider {
  public static LoginUserRepository provideLoginCore(LoginModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginCore(context));
  }
}
