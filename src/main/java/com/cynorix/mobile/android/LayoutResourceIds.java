/*
 * Collects layout, raw and other resource ids as public static ints: a run of literal numbers,
 * then fields taken from the package's generated R class. Despite the class name, the R-based
 * block mixes R.layout entries with R.raw entries such as country, state and seat-map data. Check
 * a field's source before passing it to an inflater or to a raw-resource reader.
 */
package com.cynorix.mobile.android;

public final class LayoutResourceIds {
    /**
     * These literal values are fixed in this class and do not follow the R class; the jump from
     * layoutResourceE to layoutResourceF skips a wide range of values.
     */
    public static int layoutResourceA = 2131820545;
    public static int layoutResourceB = 2131820546;
    public static int layoutResourceC = 2131820549;
    public static int layoutResourceD = 2131820550;
    public static int layoutResourceE = 2131820552;
    public static int layoutResourceF = 2131821043;
    public static int layoutResourceG = 2131821044;
    public static int layoutResourceH = 2131821046;
    public static int layoutResourceI = 2131821050;
    public static int layoutResourceJ = 2131821051;
    public static int layoutResourceK = 2131821052;
    public static int layoutResourceL = 2131821053;
    public static int layoutResourceM = 2131821054;
    public static int layoutResourceN = 2131821055;
    public static int layoutResourceO = 2131821056;
    public static int layoutResourceP = 2131821057;
    public static int layoutResourceQ = 2131821058;

    /**
     * Name styles are mixed (PROFILE_RAW, camelCase, snake_case); PROFILE_RAW, addressType and the
     * other R.raw fields point at raw files, not layouts.
     */
    public static int PROFILE_RAW = R.raw.profile_raw;
    public static int activity_dralavik_information = R.layout.activity_dralavik_information;
    public static int activity_wifi_helper = R.layout.activity_wifi_helper;
    public static int addressType = R.raw.address_type;
    public static int aircraft_types = R.raw.aircraft_types;
    public static int applied_dralavik_dialog = R.layout.applied_dralavik_dialog;
    public static int countriesUk = R.raw.countries_uk;
    public static int countryCodes = R.raw.country_codes;
    public static int details_divider = R.layout.details_divider;
    public static int details_loading = R.layout.details_loading;
    public static int deviceType = R.raw.device_type;
    public static int dralavik_information_first_page = R.layout.dralavik_information_first_page;
    public static int dralavik_information_second_page = R.layout.dralavik_information_second_page;
    public static int dralavik_information_third_page = R.layout.dralavik_information_third_page;
    public static int empty_details = R.layout.empty_details;
    public static int field_item_layout = R.layout.field_item_layout;
    public static int header_item_layout = R.layout.header_item_layout;
    public static int link_with_arrow = R.layout.link_with_arrow;
    public static int loyaltyProgram = R.raw.loyalty_program;
    public static int noFeeds = R.layout.no_feeds;
    public static int nonLopaSeatMapResponse = R.raw.non_lopa_seat_map_response;
    public static int receipt_amount_row = R.layout.receipt_amount_row;
    public static int receipt_section_header = R.layout.receipt_section_header;
    public static int receipt_section_row = R.layout.receipt_section_row;
    public static int receipt_separator = R.layout.receipt_separator;
    public static int receipts_error_view = R.layout.receipts_error_view;
    /**
     * retrieve_companion_request, like seatMapResponse and nonLopaSeatMapResponse, comes from
     * R.raw despite its layout-style snake_case name.
     */
    public static int retrieve_companion_request = R.raw.retrieve_companion_request;
    public static int seatMapResponse = R.raw.seat_map_response;
    public static int skyClubs = R.raw.sky_clubs;
    public static int states = R.raw.states;
    public static int statesOptions = R.raw.states_options;
    public static int statesUk = R.raw.states_uk;
    /**
     * With no import of another R, the unqualified R above already resolves to
     * com.cynorix.mobile.android.R, so these fully qualified references read the same class.
     */
    public static int giftCardItem = com.cynorix.mobile.android.R.layout.gift_card_item;
    public static int receiptListFooter = com.cynorix.mobile.android.R.layout.receipt_list_footer;
    public static int stringListItem = com.cynorix.mobile.android.R.layout.string_list_item;
}
