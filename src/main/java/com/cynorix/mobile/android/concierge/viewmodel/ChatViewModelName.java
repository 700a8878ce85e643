package com.cynorix.mobile.android.concierge.viewmodel;

/**
 * Holds the fully qualified class name of the chat view model.
 */
public final class ChatViewModelName {
  /**
   * The returned string must match the view model's class name exactly.
   */
  public static String getClassName() {
    return "com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel";
  }
}
