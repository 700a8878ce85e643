package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the layout resource of the same name (in snake case
 * for the camel-case names, as layout files take lower-case names).
 */
public final class AppLayouts {
    public static int biometricSettingRow = R.layout.device_biometric_info;
    public static int component_checkin_bag = R.layout.component_checkin_bag;
    public static int component_ocpheader = R.layout.component_ocpheader;
    public static int component_passenger_infant_status = R.layout.component_passenger_infant_status;
    public static int component_passenger_status = R.layout.component_passenger_status;
    public static int fragment_chat_initiation = R.layout.fragment_chat_initiation;
    public static int fragment_chat_result = R.layout.fragment_chat_result;
    public static int loyaltyInfoDialog = R.layout.loyalty_info_dialog;
    public static int profileBanner = R.layout.profile_passport_info;
    public static int view_ocitem = R.layout.view_ocitem;
}
