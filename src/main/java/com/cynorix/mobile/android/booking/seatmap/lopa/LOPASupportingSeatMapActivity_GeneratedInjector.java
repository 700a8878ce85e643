/*
 * Method a component exposes to fill a LOPASupportingSeatMapActivity's fields;
 * Hilt_LOPASupportingSeatMapActivity.inject() calls it.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa;

public interface LOPASupportingSeatMapActivity_GeneratedInjector {
  void injectLOPASupportingSeatMapActivity(
      LOPASupportingSeatMapActivity lopaSupportingSeatMapActivity);
}
