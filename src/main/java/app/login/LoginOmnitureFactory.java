/*
 * Static provider that gets the LoginOmniture object from the module and throws instead of
 * returning null.
 */
package app.login;

import android.content.Context;

import com.cynorix.mobile.android.login.LoginOmniture;

import dagger.internal.Preconditions;

import inject.InstanceProvider;

public final class LoginOmnitureFactory implements InstanceProvider {
  public static LoginOmniture provideLoginOmniture(LoginModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginOmniture(context));
  }
}
