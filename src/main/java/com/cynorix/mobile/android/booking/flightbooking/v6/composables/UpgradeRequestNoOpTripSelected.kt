/*
 * Inert trip-selection handler; both arguments are ignored on each call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

private object UpgradeRequestNoOpTripSelected : (Int, Boolean) -> Unit {
  override fun invoke(tripNumber: Int, destinationConfirmed: Boolean) {}
}
