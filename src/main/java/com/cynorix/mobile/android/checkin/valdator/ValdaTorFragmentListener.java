package com.cynorix.mobile.android.checkin.valdator;

/**
 * Injection entry point for ValdaTorFragment; the implementing component sets its fields.
 */
public interface ValdaTorFragmentListener {

   void injectValdaTorFragmentMembers(ValdaTorFragment valdaTorFragment);
}
