/*
 * Injection entry point that fills a ProfileFragment's dependencies.
 */
package com.cynorix.mobile.android.mydelta.profile;

public interface ProfileComponent {
  void inject(ProfileFragment profileFragment);
}
