package com.cynorix.mobile.android.authentication.view;

/**
 * The component returned by generatedComponent() is cast to this to fill MfaProfileActivity's fields.
 */
public interface MfaProfileActivity_GeneratedInjector {
  void injectMfaProfileActivity(MfaProfileActivity activity);
}
