package com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ProcessBagRequest(
    @Expose val paymentReferenceId: String?,
    @Expose val orderId: String?,
    @Expose val passengers: List<Passenger>,
    @Expose val confirmationNumber: String?,
    @Expose val originCityCode: String?,
)
