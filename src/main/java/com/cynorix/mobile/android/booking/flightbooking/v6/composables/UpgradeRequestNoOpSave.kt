/*
 * No-argument save handler that does nothing: invoke body is empty.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

private object UpgradeRequestNoOpSave : () -> Unit {
  override fun invoke() {}
}
