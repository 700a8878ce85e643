package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the drawable resource of the same name.
 */
public final class AppDrawables {
    public static int AIRPORT_MAP_ICON = R.drawable.AIRPORT_MAP_ICON;
    public static int ALERTS_ICON = R.drawable.ALERTS_ICON;
    public static int BAG_STATUS_ICON = R.drawable.BAG_STATUS_ICON;
    public static int BOARDING_PASS_ICON = R.drawable.BOARDING_PASS_ICON;
    public static int CONTACT_US_ICON = R.drawable.CONTACT_US_ICON;
    public static int EMPTY_ROW_ICON = R.drawable.EMPTY_ROW_ICON;
    public static int HELP_ICON = R.drawable.HELP_ICON;
    public static int PRIMARY_ICON = R.drawable.PRIMARY_ICON;
    public static int PROFILE_ICON = R.drawable.PROFILE_ICON;
    public static int QUATERNARY_ICON = R.drawable.QUATERNARY_ICON;
    public static int SECONDARY_ICON = R.drawable.SECONDARY_ICON;
    public static int TERTIARY_ICON = R.drawable.TERTIARY_ICON;
    public static int VIEW_ITEM_ICON = R.drawable.VIEW_ITEM_ICON;
    public static int guestPeltaNiaIcon = R.drawable.guestPeltaNiaIcon;
    public static int heroBackgroundImage = R.drawable.heroBackgroundImage;
    public static int heroIcon = R.drawable.heroIcon;
    public static int loyaltyStatusIcon = R.drawable.loyaltyStatusIcon;
    public static int military_bags_icon = R.drawable.military_bags_icon;
    public static int partnerLogo = R.drawable.partnerLogo;
    public static int peltaNiaIcon = R.drawable.peltaNiaIcon;
    public static int reassuranceImage = R.drawable.reassuranceImage;
    public static int selectedIcon = R.drawable.selectedIcon;
    public static int serviceRequestsIcon = R.drawable.serviceRequestsIcon;
    public static int sortIcon = R.drawable.sortIcon;
    public static int trainConnectionIcon = R.drawable.trainConnectionIcon;
    public static int wifiAircraftImage = R.drawable.wifiAircraftImage;
}
