package com.cynorix.mobile.android.booking.event

import androidx.annotation.StringRes
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContactInfo

/**
 * One-off actions the checkout view model hands to CheckoutFragment.
 */
sealed class CheckoutFragmentEvent {
    /** The contact entries were valid; contactInfo holds them with the entered phone and email. */
    data class PurchaseButtonClicked(val contactInfo: List<ContactInfo>) : CheckoutFragmentEvent()
    object CompareTripClicked : CheckoutFragmentEvent()
    data class PaymentCardEntryClicked(val paymentData: String?, val paymentReferenceId: String?) : CheckoutFragmentEvent()
    data class PaymentCardPickerClicked(val activeCard: PaymentCard?, val storedCards: List<PaymentCard>?) : CheckoutFragmentEvent()
    object InteractiveSeatsMapClicked : CheckoutFragmentEvent()
    object BasicEconomyRestrictionsError : CheckoutFragmentEvent()
    data class CheckoutScreenError(@StringRes val header: Int, @StringRes val message: Int) : CheckoutFragmentEvent()
    data class BannerLinkClicked(val bannerContentLink: BannerContentLink) : CheckoutFragmentEvent()
    data class LinkClicked(val id: String) : CheckoutFragmentEvent()
}
