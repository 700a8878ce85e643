package com.cynorix.mobile.android.mydelta

/**
 * Tabs of the account area. The first three indices match [MyDeltaTabsWithGlobalNav] (the account pager);
 * the trips tab belongs to the bottom bar.
 */
enum class MyDeltaTabs(val index: Int) {
    SKYMILES_TAB(0),
    MY_WALLET_TAB(1),
    PROFILE_TAB(2),
    MY_TRIPS_TAB(3);
}
