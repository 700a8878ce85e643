package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the layout resource of the same name, but for the
 * camel-case ones (layout files take lower-case names): resId is the city detail screen's layout and
 * reshopEcreditItem the layout of one reshop eCredit row.
 */
public final class LayoutResources {
    public static int activity_content_holder = R.layout.activity_content_holder;
    public static int activity_embedded_web = R.layout.activity_embedded_web;
    public static int city_detail = R.layout.city_detail;
    public static int city_map = R.layout.city_map;
    public static int city_map_detail = R.layout.city_map_detail;
    public static int city_map_key = R.layout.city_map_key;
    public static int exit_row_qualification_item_row = R.layout.exit_row_qualification_item_row;
    public static int intl_check_in_polaris = R.layout.intl_check_in_polaris;
    public static int item_confirmation_seat_information = R.layout.item_confirmation_seat_information;
    public static int item_passenger = R.layout.item_passenger;
    public static int onboard_updates_row_item = R.layout.onboard_updates_row_item;
    public static int resId = R.layout.city_detail;
    public static int reshopEcreditItem = R.layout.reshop_ecredit;
    public static int seat_map_key_drawer_dynamic_seat_row = R.layout.seat_map_key_drawer_dynamic_seat_row;
}
