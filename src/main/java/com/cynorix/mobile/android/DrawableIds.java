/*
 * Exposes drawable references as public static ints: two fixed literals, then a long list copied
 * from R when the class is first initialized. No field is final, so code that reassigns one
 * changes it for every later reader.
 */
package com.cynorix.mobile.android;

public final class DrawableIds {

  /**
   * Fixed literals: unlike the R-backed fields below, they keep these numbers even when R is
   * regenerated.
   */
  public static int iconPrimary = 2130837507;

  public static int iconSecondary = 2130837508;

  /**
   * From here each field is read once from R at class initialization and the list runs in ASCII
   * order of name, capitals first, which is why INTERNAL_REFERENCE_NUMBER_ICON leads.
   */
  public static int INTERNAL_REFERENCE_NUMBER_ICON = R.drawable.internal_reference_number_icon;
  public static int brand_super_graphic = R.drawable.brand_super_graphic;
  public static int departureArrowIcon = R.drawable.departure_arrow_icon;
  /**
   * exitRowLeft and exit_row_left, like exitRowRight and exit_row_right, are two names copied from
   * the same R field, so both of a pair hold the same value unless one is reassigned.
   */
  public static int exitRowLeft = R.drawable.exit_row_left;
  public static int exitRowRight = R.drawable.exit_row_right;
  public static int exit_row_left = R.drawable.exit_row_left;
  public static int exit_row_right = R.drawable.exit_row_right;
  public static int headerBackground = R.drawable.header_background;
  public static int ic_aw_qr_code = R.drawable.ic_aw_qr_code;
  public static int ic_delta_delta_header_gift_card_2x = R.drawable.ic_delta_delta_header_gift_card_2x;
  public static int ic_delta_smile_2x = R.drawable.ic_delta_smile_2x;
  public static int ic_do_qr_code = R.drawable.ic_do_qr_code;
  public static int ic_lc_qr_code = R.drawable.ic_lc_qr_code;
  public static int ic_note_dark_2x_html_d0 = R.drawable.ic_note_dark_2x_html_d0;
  public static int image360 = R.drawable.image360;
  public static int infantIcon = R.drawable.infant_icon;
  /**
   * The field name differs from its resource: infoIcon reads R.drawable.ic_info.
   */
  public static int infoIcon = R.drawable.ic_info;
  public static int mapMarker = R.drawable.map_marker;
  public static int on_time_performance_header = R.drawable.on_time_performance_header;
  public static int passportIcon = R.drawable.passport_icon;
  public static int passportVectorIcon = R.drawable.passport_vector_icon;
  public static int planeLeftWingBottom = R.drawable.plane_left_wing_bottom;
  public static int planeLeftWingMiddle = R.drawable.plane_left_wing_middle;
  public static int planeLeftWingTop = R.drawable.plane_left_wing_top;
  public static int planeRightWingBottom = R.drawable.plane_right_wing_bottom;
  public static int planeRightWingMiddle = R.drawable.plane_right_wing_middle;
  public static int planeRightWingTop = R.drawable.plane_right_wing_top;
  public static int preferred_seat_icon = R.drawable.preferred_seat_icon;
  public static int seatIcon = R.drawable.seat_icon;
  public static int seat_promo_image = R.drawable.seat_promo_image;
  public static int selected_seat = R.drawable.selected_seat;
  public static int tier_360_logo = R.drawable.tier_360_logo;
  public static int trainConnectionIcon = R.drawable.train_connection_icon;
  public static int unavailable_seat = R.drawable.unavailable_seat;
  public static int upgradeIndicatorIcon = R.drawable.upgrade_indicator_icon;
}
