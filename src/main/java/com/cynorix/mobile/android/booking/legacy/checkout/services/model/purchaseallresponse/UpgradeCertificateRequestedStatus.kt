/*
 * Two possible outcomes of an upgrade certificate request: success or failure.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse

enum class UpgradeCertificateRequestedStatus {
  SUCCESS,
  FAILURE
}
