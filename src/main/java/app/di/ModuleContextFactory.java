/*
 * Builds a WifiSetupHelper by passing the context, the SSID repository and the shared-preference
 * store, in that order, to the DataModule's provideSsidSessionRepository; a null result throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.wifisetup.WifiSetupHelper;
import preferences.SharedPreferenceStore;
import ssid.SsidRepository;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ModuleContextFactory implements Provider {
  public static WifiSetupHelper provideModuleContext(DataModule instance, Context context,
      SsidRepository ssidRepository, SharedPreferenceStore store) {
    return Preconditions.checkNotNullFromProvides(instance.provideSsidSessionRepository(context, ssidRepository, store));
  }
}
