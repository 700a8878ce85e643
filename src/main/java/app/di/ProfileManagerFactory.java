/*
 * Returns the ProfileManager that the AppModule's serviceManager method builds from the given
 * context; a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.services.manager.ProfileManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ProfileManagerFactory implements Provider {
  public static ProfileManager provideProfileManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.serviceManager(context));
  }
}
