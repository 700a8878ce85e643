package com.cynorix.mobile.android.core.domain.checkin.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the check-in call: the booking, the passengers checked in and, for a partner booking, its details. */
@Keep
data class CheckInRequest(
    @Expose val appDeviceId: String?,
    @Expose val recordLocatorId: String?,
    @Expose val cityCode: String?,
    @Expose val standbyPriorityCode: String?,
    @Expose val selectedPassengers: List<SelectedPassenger>,
    @Expose val seamlessPnrDetails: SeamlessPnrDetails?,
)
