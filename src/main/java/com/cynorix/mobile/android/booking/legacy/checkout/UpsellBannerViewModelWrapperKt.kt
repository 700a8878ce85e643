/*
 * Shared constants for the upsell banner wrapper: icon display flag, policy status, tracking
 * labels and bullet limits.
 */
package com.cynorix.mobile.android.booking.legacy.checkout

const val DISPLAY_UPSELL_ICON = "y"
const val OUT_OF_POLICY_TRAVEL_STATUS = "OUT-POLICY"
const val CASH = "cash"
const val MILES = "miles"
const val AMENITIES_START_INDEX = 0
const val AMENITIES_MAX_DISPLAYED = 3
