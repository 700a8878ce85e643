package com.cynorix.mobile.android.checkin;

/**
 * Injection entry point for MilaNixFragment; the implementing component sets its fields.
 */
public interface MilaNixFragmentInjector {

   void injectMilaNixFragment(MilaNixFragment milaNixFragment);
}
