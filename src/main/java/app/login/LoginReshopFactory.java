/*
 * Static provider that passes the given Retrofit client to the module's reshop gateway method and
 * throws if that method returns null instead of a verifier.
 */
package app.login;

import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;

import dagger.internal.Preconditions;

import inject.InstanceProvider;

import retrofit2.Retrofit;

public final class LoginReshopFactory implements InstanceProvider {
  public static ReshopVerificationProvider provideReshopGateway(LoginModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideReshopGateway(retrofit));
  }
}
