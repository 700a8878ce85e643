/*
 * Static provider that builds the password RSA key provider through the module and rejects a null
 * result.
 */
package app.login;

import android.content.Context;

import crypto.RsaKeyProvider;

import dagger.internal.Preconditions;

import inject.InstanceProvider;

public final class PasswordEncryptorFactory implements InstanceProvider {
  public static RsaKeyProvider providePasswordEncryptor(LoginModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePasswordEncryptor(context));
  }
}
