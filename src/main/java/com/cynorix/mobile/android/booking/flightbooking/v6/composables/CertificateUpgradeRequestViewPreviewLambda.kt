/*
 * Preview lambda object whose invoke does nothing.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

object CertificateUpgradeRequestViewPreviewLambda: (() -> Unit) {
    override fun invoke() {
    }
}
