package com.cynorix.mobile.android.concierge.viewmodel;

import dagger.internal.Preconditions;

import wn.a_2;

/**
 * Supplies the chat view model's class name, checked for null.
 */
public final class ChatViewModelNameProvider implements a_2 {
  /**
   * Static, so callers get the name without building a provider.
   */
  public static String provideClassName() {
    return Preconditions.e(ChatViewModelName.getClassName());
  }
}
