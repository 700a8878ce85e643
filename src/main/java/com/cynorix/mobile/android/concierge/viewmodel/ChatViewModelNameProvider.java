package com.cynorix.mobile.android.concierge.viewmodel;

import dagger.internal.Preconditions;

import inject.Provider;

/**
 * Supplies the chat view model's class name, checked for null.
 */
public final class ChatViewModelNameProvider implements Provider {
  /**
   * Static, so callers get the name without building a provider.
   */
  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(ChatViewModelName.getClassName());
  }
}
