/*
 * Stateless semantics callback; every call returns without touching the receiver or any state.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object HigherOrBasicBrandSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
