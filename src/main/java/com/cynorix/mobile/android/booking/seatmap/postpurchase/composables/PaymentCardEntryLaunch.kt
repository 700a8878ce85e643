/*
 * Forwards a payment reference ID unchanged to the injected launch function, exposing that
 * function as a (String) -> Unit callback.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

internal class PaymentCardEntryLaunch(
    private val launchPaymentCardEntry: (referenceID: String) -> Unit
) : (String) -> Unit {
    override fun invoke(paymentReferenceId: String) {
        launchPaymentCardEntry.invoke(paymentReferenceId)
    }
}
