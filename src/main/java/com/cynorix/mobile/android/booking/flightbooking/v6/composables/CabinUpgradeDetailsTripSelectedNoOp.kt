/*
 * Trip-selection callback that ignores the trip number and confirmation flag.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

private object CabinUpgradeDetailsTripSelectedNoOp : (Int, Boolean) -> Unit {
  override fun invoke(tripNumber: Int, destinationConfirmed: Boolean) {}
}
