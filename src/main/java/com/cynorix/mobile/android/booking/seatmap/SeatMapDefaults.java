package com.cynorix.mobile.android.booking.seatmap;

/**
 * Class defaults or default values used across components including UI components
 */
public final class SeatMapDefaults {
  /**
   * Final with only a private constructor, so it can be neither instantiated nor subclassed.
   */
  private SeatMapDefaults(){
    //Default private Constructor to hide implicit public one
  }
}
