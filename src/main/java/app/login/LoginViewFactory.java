/*
 * Static provider for the login footer click listener; throws when the module returns null.
 */
package app.login;

import com.cynorix.mobile.android.login.view.FooterClickListener;

import dagger.internal.Preconditions;

import inject.InstanceProvider;

public final class LoginViewFactory implements InstanceProvider {
  public static FooterClickListener provideLoginView(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginView());
  }
}
