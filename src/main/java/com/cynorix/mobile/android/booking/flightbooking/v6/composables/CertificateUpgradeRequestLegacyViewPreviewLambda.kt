/*
 * Preview lambda object whose invoke does nothing.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

object CertificateUpgradeRequestLegacyViewPreviewLambda: (() -> Unit) {
    override fun invoke() {
    }
}
