/*
 * Exposes the injected card-picker launch function as a () -> Unit callback; each invoke calls it
 * once and does nothing else.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

internal class PaymentCardPickerLaunch(
    private val launchPaymentCardPicker: () -> Unit
) : () -> Unit {
    override fun invoke() {
        launchPaymentCardPicker.invoke()
    }
}
