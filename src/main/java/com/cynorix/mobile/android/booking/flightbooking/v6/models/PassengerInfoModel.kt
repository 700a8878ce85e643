package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

/**
 * What checkout hands to the passenger information screen for one passenger: which passenger and
 * how the screen opens, the passenger's stored details, the cart it belongs to, the business
 * booking banner and company, the departure date and the eCredits already applied.
 */
data class PassengerInfoModel(
    val passengerPosition: Int,
    val passengerLaunchMode: String,
    val passengerInformation: PopulatePassengerResponseModel?,
    val cacheKey: String?,
    val cartId: String?,
    val businessBannerText: String?,
    val companyName: String?,
    val isFromBusinessBooking: Boolean?,
    val departureDate: String?,
    val appliedDralavik: List<DralavikResponseModel>?,
)
