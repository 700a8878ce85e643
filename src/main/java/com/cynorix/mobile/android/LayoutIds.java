/*
 * Exposes resource references as public static ints: twenty-five fixed literals followed by fields
 * copied from R at class initialization. Despite the class name, the R-backed entries mix layouts
 * with string-array and string resources, so check the R subclass on each line before passing a
 * value to an inflater or a resource lookup. No field is final; reassigning one changes it for
 * every later reader.
 */
package com.cynorix.mobile.android;

public final class LayoutIds {

  /**
   * Fixed literals that keep these numbers even if R is regenerated; they rise down the list but
   * skip values, for example 2130903040 then 2130903043, so one cannot be derived from another.
   */
  public static int layoutOne = 2130903040;

  public static int layoutTwo = 2130903043;

  public static int layoutThree = 2130903044;

  public static int layoutFour = 2130903045;

  /**
   * layoutFive jumps from 2130903045 to 2130903051, one of several gaps in the literal run.
   */
  public static int layoutFive = 2130903051;

  public static int layoutSix = 2130903053;

  public static int layoutSeven = 2130903057;

  public static int layoutEight = 2130903058;

  public static int layoutNine = 2130903059;

  public static int layoutTen = 2130903061;

  public static int layoutEleven = 2130903062;

  public static int layoutTwelve = 2130903063;

  public static int layoutThirteen = 2130903064;

  public static int layoutFourteen = 2130903065;

  public static int layoutFifteen = 2130903066;

  public static int layoutSixteen = 2130903068;

  public static int layoutSeventeen = 2130903070;

  public static int layoutEighteen = 2130903071;

  public static int layoutNineteen = 2130903072;

  public static int layoutTwenty = 2130903074;

  public static int layoutTwentyOne = 2130903075;

  public static int layoutTwentyTwo = 2130903076;

  public static int layoutTwentyThree = 2130903077;

  public static int layoutTwentyFour = 2130903078;

  public static int layoutTwentyFive = 2130903079;

  /**
   * From here each field is read once from R when LayoutIds is first initialized; from
   * activity_bioconsent to tripTypes the fields run in ASCII order of name, while the entries
   * after tripTypes do not follow that order.
   */
  public static int activity_bioconsent = R.layout.activity_bioconsent;
  public static int activity_miles_banner = R.layout.activity_miles_banner;
  public static int activity_on_time_performance = R.layout.activity_on_time_performance;
  public static int add_passenger_travel_info_status = R.layout.add_passenger_travel_info_status;
  /**
   * An array resource, not a layout, although it sits in LayoutIds; the same holds for the other
   * R.array fields further down.
   */
  public static int addressTypes = R.array.addressTypes;
  public static int bag_tag = R.layout.bag_tag;
  public static int baggage_tracking_phase = R.layout.baggage_tracking_phase;
  public static int boarding_pass_instructions = R.layout.boarding_pass_instructions;
  public static int cabin_config = R.layout.cabin_config;
  public static int checkbox_control = R.layout.checkbox_control;
  public static int checkin_and_bp_button_template = R.layout.checkin_and_bp_button_template;
  public static int checkout_business_trip = R.layout.checkout_business_trip;
  public static int checkout_mileage_estimate = R.layout.checkout_mileage_estimate;
  public static int checkout_pax_details_item = R.layout.checkout_pax_details_item;
  public static int checkout_seats = R.layout.checkout_seats;
  public static int consolidate_receipts = R.layout.consolidate_receipts;
  public static int contact_us_fragment = R.layout.contact_us_fragment;
  public static int corporate_program_info = R.layout.corporate_program_info;
  public static int delta_partners = R.layout.delta_partners;
  public static int directFlightTimeOptions = R.array.directFlightTimeOptions;
  public static int dropdown_date_picker = R.layout.dropdown_date_picker;
  public static int exit_icon = R.layout.exit_icon;
  public static int expirationMonths = R.array.expirationMonths;
  public static int express_checkout_flight_details = R.layout.express_checkout_flight_details;
  public static int express_checkout_payment = R.layout.express_checkout_payment;
  public static int express_checkout_promo_view_flipper = R.layout.express_checkout_promo_view_flipper;
  public static int express_checkout_trip_protection = R.layout.express_checkout_trip_protection;
  public static int expresscheckout_fare_details = R.layout.expresscheckout_fare_details;
  public static int findTripsByOptions = R.array.findTripsByOptions;
  public static int form_date_control = R.layout.form_date_control;
  public static int form_edit_text_control = R.layout.form_edit_text_control;
  public static int frequent_flyer_info = R.layout.frequent_flyer_info;
  public static int generic_image_view_layout = R.layout.generic_image_view_layout;
  public static int infant_seat_info = R.layout.infant_seat_info;
  /**
   * The field name does not match its resource: item_option reads
   * R.layout.ala_carte_upsell_promo_view, so search by the resource name when looking for the
   * layout file.
   */
  public static int item_option = R.layout.ala_carte_upsell_promo_view;
  public static int itinerary_fare_price_view = R.layout.itinerary_fare_price_view;
  public static int itinerary_item = R.layout.itinerary_item;
  public static int known_traveler_info = R.layout.known_traveler_info;
  public static int layout_flight_detail = R.layout.layout_flight_detail;
  public static int layout_line_item = R.layout.layout_line_item;
  public static int link_with_arrow = R.layout.link_with_arrow;
  /**
   * listItems and resourceItems are array resources; read them with an array lookup, not a layout
   * inflater.
   */
  public static int listItems = R.array.listItems;
  public static int mobile_instructions = R.layout.mobile_instructions;
  /**
   * Camel-case field for the snake-case resource notifications_fragment.
   */
  public static int notificationsFragment = R.layout.notifications_fragment;
  public static int passenger_contact_info = R.layout.passenger_contact_info;
  public static int passenger_date_birth_info = R.layout.passenger_date_birth_info;
  public static int passenger_info_business_banner = R.layout.passenger_info_business_banner;
  public static int passenger_info_companion_banner = R.layout.passenger_info_companion_banner;
  public static int passenger_initials_info = R.layout.passenger_initials_info;
  public static int promo_item = R.layout.promo_item;
  public static int receipt_item = R.layout.receipt_item;
  /**
   * reissueReasons is an array resource as well.
   */
  public static int reissueReasons = R.array.reissueReasons;
  public static int reshop_contact_info = R.layout.reshop_contact_info;
  public static int reshop_emergency_contact_info = R.layout.reshop_emergency_contact_info;
  public static int reshop_new_itinerary = R.layout.reshop_new_itinerary;
  public static int reshop_tax_info = R.layout.reshop_tax_info;
  public static int reshop_upgrade_request = R.layout.reshop_upgrade_request;
  public static int resourceItems = R.array.resourceItems;
  public static int review_and_purchase = R.layout.review_and_purchase;
  public static int seat = R.layout.seat;
  public static int secure_flight_passenger_data = R.layout.secure_flight_passenger_data;
  public static int special_meals_list_view = R.layout.special_meals_list_view;
  public static int spinner_item = R.layout.spinner_item;
  public static int text_view_transparent_large_non_link = R.layout.text_view_transparent_large_non_link;
  public static int text_view_transparent_link = R.layout.text_view_transparent_link;
  public static int text_view_transparent_link_arrow = R.layout.text_view_transparent_link_arrow;
  public static int text_view_transparent_non_link = R.layout.text_view_transparent_non_link;
  /**
   * Three separate array resources; nothing here ties their lengths or order together.
   */
  public static int timeOfDayLocalValues = R.array.timeOfDayLocalValues;
  public static int timeOfDayOptions = R.array.timeOfDayOptions;
  public static int timeOfDayZuluValues = R.array.timeOfDayZuluValues;
  /**
   * tripTypes closes the run of array entries in this class.
   */
  public static int tripTypes = R.array.tripTypes;
  /**
   * watching_flight reads the resource watching_flight_fragment, a different name.
   */
  public static int watching_flight = R.layout.watching_flight_fragment;
  /**
   * feedItem and inflightMessageItem map to feed_item and inflight_message_item, camel-case field
   * names for snake-case resource names.
   */
  public static int feedItem = R.layout.feed_item;
  public static int inflightMessageItem = R.layout.inflight_message_item;
  /**
   * togglesSettingsLayout and togglesListItem map to toggles_settings and toggles_list_item.
   */
  public static int togglesSettingsLayout = R.layout.toggles_settings;
  public static int togglesListItem = R.layout.toggles_list_item;
  /**
   * flightWatchDialog and flightLegRow follow the same mapping to flight_watch_dialog and
   * flight_leg_row.
   */
  public static int flightWatchDialog = R.layout.flight_watch_dialog;
  public static int flightLegRow = R.layout.flight_leg_row;
  /**
   * Two string resources, not layouts. The package-qualified R here names the same class as the
   * bare R above, since the file sits in that package and imports no other R.
   */
  public static int COMFORT_PLUS_UPSELL_TITLE = com.cynorix.mobile.android.R.string.comfort_plus_upsell_title;
  public static int UPSELL_TITLE = com.cynorix.mobile.android.R.string.upsell_title;
  /**
   * Qualified R again; these are plain R.layout entries from that same class.
   */
  public static int checkInPolaris = com.cynorix.mobile.android.R.layout.check_in_polaris;
  public static int cityWeather = com.cynorix.mobile.android.R.layout.city_weather;
  public static int expandableViewHeader = com.cynorix.mobile.android.R.layout.expandable_view_header;
  public static int flightStatusLegItem = com.cynorix.mobile.android.R.layout.flight_status_leg_item;
  public static int flightStatusResultFragment = com.cynorix.mobile.android.R.layout.flight_status_result_fragment;
  public static int pinActivity = com.cynorix.mobile.android.R.layout.pin_activity;
  public static int weatherForecastRow = com.cynorix.mobile.android.R.layout.weather_forecast_row;
}
