package com.cynorix.mobile.android.authentication.view;

/**
 * The component returned by generatedComponent() is cast to this to fill MFAEnrollmentActivity's fields.
 */
public interface MFAEnrollmentActivity_GeneratedInjector {
  void injectMFAEnrollmentActivity(MFAEnrollmentActivity activity);
}
