/*
 * Declares the single method a component implements to inject an EmailFragment.
 */
package com.cynorix.mobile.android.profile;

public interface EmailFragmentComponent {
  void injectEmailFragment(EmailFragment fragment);
}
