package com.cynorix.mobile.android.dralavik.viewmodel;

import dagger.internal.Preconditions;
import inject.ValueFactory;

/**
 * Provider of String keys for ViewModel bindings.
 */
public final class EdocSearchViewModelKeyProvider implements ValueFactory {

  public static String createClassName() {
    // The key is the name from EdocSearchViewModelNames, passed through Preconditions.e.
    return Preconditions.e(EdocSearchViewModelNames.className());
  }
}
