/*
 * Defines three tabs, each carrying a fixed integer index from 0 to 2.
 */
package com.cynorix.mobile.android.mydelta

enum class MyDeltaTabsWithGlobalNav(val index: Int) {
    SKYMILES_TAB(0),
    MY_WALLET_TAB(1),
    PROFILE_TAB(2);
}
