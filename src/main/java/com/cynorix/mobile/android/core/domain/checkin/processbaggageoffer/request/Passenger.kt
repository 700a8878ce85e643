package com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One passenger's bag purchase: the offer taken, how many bags and at what price. */
@Keep
data class Passenger(
    @Expose val offerPassengerId: String?,
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val offerId: String?,
    @Expose val bagPrice: Int?,
    @Expose val decimalPrecisionCount: Int,
    @Expose val bagCount: String?,
    @Expose val numberOfPendingBags: String?,
    @Expose val numberOfBagsChecked: String?,
    @Expose val bagType: String?,
    @Expose val countryCode: String?,
    @Expose val currency: String?,
    @Expose val offerItemId: String?,
    @Expose val pricingOptionId: String?,
    @Expose val bagMiles: Int?,
    @Expose val measurementUnit: String?,
)
