package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the call that files a delayed baggage claim. */
@Keep
data class ClaimFileCreateRequest(
    @Expose val confirmationNumber: String?,
    @Expose val contactInfo: ContactInfo,
    @Expose val deliveryOption: String?,
    @Expose val passengers: List<Passenger>,
    @Expose val permanentAddress: PermanentAddress?,
    @Expose val deliveryAddressInfo: DeliveryAddress?,
)
