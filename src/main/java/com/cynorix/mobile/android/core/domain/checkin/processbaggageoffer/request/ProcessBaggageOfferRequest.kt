package com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the call that buys the selected checked bags. */
@Keep
data class ProcessBaggageOfferRequest(
    @Expose val processBagRequest: ProcessBagRequest,
)
