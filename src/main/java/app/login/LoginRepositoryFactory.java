/*
 * Static provider that returns the module's outward navigator. A null from the module makes the
 * precondition check throw.
 */
package app.login;

import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;

import dagger.internal.Preconditions;

import inject.InstanceProvider;

public final class LoginRepositoryFactory implements InstanceProvider {
  public static LoginOutwardNavigator provideLoginRepository(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepository());
  }
}
