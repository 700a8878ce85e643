package com.cynorix.mobile.android.booking.viewmodel

import com.cynorix.mobile.android.booking.model.response.SectionItem

/**
 * One passenger of the checkout price breakdown: the passenger's name as title and the line items.
 */
data class PassengerPricingViewModel(
    val passengerPricingSectionItem: SectionItem?,
)
