/*
 * Certificate-selection handler that discards its position, type and selected arguments without
 * effect.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

private object UpgradeRequestNoOpCertificatesSelected : (Int, Int, Boolean) -> Unit {
  override fun invoke(pnrPosition: Int, certificateType: Int, selected: Boolean) {}
}
