/*
 * Gets LocationNotificationPrefs from the DataModule's provideCustomerSettingsRepository with the
 * given context, so the module method's name differs from the type returned here.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.LocationNotificationPrefs;

import dagger.internal.Preconditions;

import inject.Provider;

public final class LocationNotificationPrefsFactory implements Provider {
  public static LocationNotificationPrefs provideLocationNotificationPrefs(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerSettingsRepository(context));
  }
}
