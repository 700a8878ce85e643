/*
 * A getter and setter pair for one business-booking shopping flag.
 */
package com.cynorix.mobile.android.core.domain.oauth

interface MilesEligibility {
    fun canShopInMilesForBusinessBooking(): Boolean
    fun setCanShopInMilesForBusinessBooking(canShopInMilesForBusinessBooking: Boolean)
}
