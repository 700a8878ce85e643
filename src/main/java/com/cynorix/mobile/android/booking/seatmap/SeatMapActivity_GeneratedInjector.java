package com.cynorix.mobile.android.booking.seatmap;

/**
 * Component entry point that fills the injected fields (BaseActivity's interceptors and toggle
 * managers) of a SeatMapActivity in one call.
 */
public interface SeatMapActivity_GeneratedInjector {
  void injectSeatMapActivity(SeatMapActivity seatMapActivity);
}
