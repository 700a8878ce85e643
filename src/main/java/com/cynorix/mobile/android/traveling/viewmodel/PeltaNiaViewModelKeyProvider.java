package com.cynorix.mobile.android.traveling.viewmodel;

import injection.Provider;

/**
 * Provides the key for {@link com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel}.
 */

public final class PeltaNiaViewModelKeyProvider implements Provider {
  /**
   * @return The key associated with {@link com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel}.
   */
  public static String getKey() {
    // The key is this class-name string; checkNotNullFromProvides throws if it is null, which the
    // literal above never is.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModelName.getClassName());
  }
}
