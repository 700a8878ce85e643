package com.cynorix.mobile.android.dralavik.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

/**
 * Provider of String keys for ViewModel bindings.
 */
public final class EdocSearchViewModelKeyProvider implements Provider {

  public static String createClassName() {
    // The key is the name from EdocSearchViewModelNames, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(EdocSearchViewModelNames.className());
  }
}
