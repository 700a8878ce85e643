/*
 * Callback a host implements to be told whether the upsell choice changed.
 */
package com.cynorix.mobile.android.booking.legacy.checkout

interface PlanItScreenHandler {

    fun setUpsellChanged(isUpsellChanged: Boolean)

}
