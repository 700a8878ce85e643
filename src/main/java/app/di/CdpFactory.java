/*
 * Returns the CdpManager from the AppModule's cdpManager method, throwing NullPointerException on
 * a null result.
 */
package app.di;

import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class CdpFactory implements Provider {
  public static CdpManager provideCdp(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.cdpManager());
  }
}
