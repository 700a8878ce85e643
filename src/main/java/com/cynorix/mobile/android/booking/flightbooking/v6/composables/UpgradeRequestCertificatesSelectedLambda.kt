/*
 * Forwards certificate-selection calls to the view model held by this instance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel

private class UpgradeRequestCertificatesSelectedLambda(
  private val model: UpgradeCertificateRequestViewModel,
) : (Int, Int, Boolean) -> Unit {
  /**
   * Argument order is kept: pnrPosition, certificateType, then selected, with no validation.
   */
  override fun invoke(pnrPosition: Int, certificateType: Int, selected: Boolean) {
    model.onCertificatesSelected(pnrPosition, certificateType, selected)
  }
}
