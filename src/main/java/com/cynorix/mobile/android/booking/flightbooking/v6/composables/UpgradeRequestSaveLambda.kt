/*
 * Reports the save-link click to CheckoutOmniture, then triggers the view model's save.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture

private class UpgradeRequestSaveLambda(
  private val omniture: CheckoutOmniture,
  private val model: UpgradeCertificateRequestViewModel,
) : () -> Unit {
  override fun invoke() {
    // Order matters: if tracking throws, the save call is skipped.
    omniture.trackSaveRequestLinkClick()
    model.onSaveRequestClick()
  }
}
