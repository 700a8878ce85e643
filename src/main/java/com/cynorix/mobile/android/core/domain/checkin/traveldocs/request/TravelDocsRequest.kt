package com.cynorix.mobile.android.core.domain.checkin.traveldocs.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the check-in travel documents call. */
@Keep
data class TravelDocsRequest(
    @Expose val recordLocator: String?,
    @Expose val passportId: String?,
    @Expose val requests: List<Request>,
)
