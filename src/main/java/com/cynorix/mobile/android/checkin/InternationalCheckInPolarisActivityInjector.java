package com.cynorix.mobile.android.checkin;

/**
 * The component returned by generatedComponent() is cast to this to fill InternationalCheckInPolarisActivity's fields.
 */
public interface InternationalCheckInPolarisActivityInjector {
  void injectInternationalCheckInPolarisActivity(InternationalCheckInPolarisActivity activity);
}
