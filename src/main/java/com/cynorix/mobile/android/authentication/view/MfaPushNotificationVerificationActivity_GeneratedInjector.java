package com.cynorix.mobile.android.authentication.view;

/**
 * The component returned by generatedComponent() is cast to this to fill MfaPushNotificationVerificationActivity's fields.
 */
public interface MfaPushNotificationVerificationActivity_GeneratedInjector {
  void injectMfaPushNotificationVerificationActivity(MfaPushNotificationVerificationActivity activity);
}
