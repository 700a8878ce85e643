package com.cynorix.mobile.android.booking.seatmap;

/**
 * Constants shared by the seat map screens.
 */
public final class SeatMapConstants {
  static final String EXTRAS_SEATMAP_PAGE_SHOPPING_FLOW = "shopping";
  /**
   * Result codes the caller reads. The three values must stay distinct.
   */
  static final int SEATMAP_SAVE_CODE = 891;
  static final int SEATMAP_BACK_CODE = 892;
  static final int SEATMAP_SAVE_AND_RETURN_CODE = 893;
  private SeatMapConstants(){
    //Default private Constructor to hide implicit public one
  }
}
