/*
 * Holds menu resource ids: six literal ints, then three fields copied from R.menu when the class
 * initializes.
 */
package com.cynorix.mobile.android;

public final class ResourceIdsGroupOne {
    /**
     * The literals run consecutively from 2131689472 to 2131689477.
     */
    public static int resourceIdA = 2131689472;
    public static int resourceIdB = 2131689473;
    public static int resourceIdC = 2131689474;
    public static int resourceIdD = 2131689475;
    public static int resourceIdE = 2131689476;
    public static int resourceIdF = 2131689477;

    public static int menu_baggage_tracking = R.menu.menu_baggage_tracking;
    public static int menu_seat_map = R.menu.menu_seat_map;
    public static int searchResultsMenu = R.menu.search_results_menu;
}
