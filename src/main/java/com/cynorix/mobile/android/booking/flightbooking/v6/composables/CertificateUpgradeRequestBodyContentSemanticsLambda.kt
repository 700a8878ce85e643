/*
 * A semantics lambda object whose invoke leaves the receiver unchanged.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object CertificateUpgradeRequestBodyContentSemanticsLambda: ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
