/*
 * Forwards trip-selection calls, both arguments unchanged, to the held view model.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel

private class UpgradeRequestTripSelectedLambda(
  private val model: UpgradeCertificateRequestViewModel,
) : (Int, Boolean) -> Unit {
  /**
   * No filtering: repeated identical selections each reach the view model.
   */
  override fun invoke(tripNumber: Int, destinationConfirmed: Boolean) {
    model.onTripSelected(tripNumber, destinationConfirmed)
  }
}
