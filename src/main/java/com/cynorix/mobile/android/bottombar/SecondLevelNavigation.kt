/*
 * Holds second-level screen keys. DRALAVIK's name is put as the SECONDARY_NAVIGATION_SCREEN extra.
 */
package com.cynorix.mobile.android.bottombar

enum class SecondLevelNavigation(val secondLevelNavigation: String) {
    DRALAVIK("DRALAVIK")
}
