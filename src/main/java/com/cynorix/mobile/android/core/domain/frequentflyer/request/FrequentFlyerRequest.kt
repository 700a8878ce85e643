package com.cynorix.mobile.android.core.domain.frequentflyer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the manageFF call: the booking it is for and the passenger's frequent flyer change. */
@Keep
data class FrequentFlyerRequest(
    @Expose val passengerInformationRequest: PassengerInformationRequest,
    @Expose val passenger: Passenger,
)
