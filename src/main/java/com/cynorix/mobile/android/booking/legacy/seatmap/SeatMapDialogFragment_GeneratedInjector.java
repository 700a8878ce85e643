package com.cynorix.mobile.android.booking.legacy.seatmap;

/**
 * One method that fills the dependencies of an existing SeatMapDialogFragment.
 */
public interface SeatMapDialogFragment_GeneratedInjector {
  void injectSeatMapDialogFragment(SeatMapDialogFragment seatMapDialogFragment);
}
