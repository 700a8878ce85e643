package com.cynorix.mobile.android.booking.checkout.services.model.farerule

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.Link
import com.google.gson.annotations.Expose

/** Body of the fare-rules call: the fare's rules link. */
@Keep
data class FareRulesRequest(
    @Expose val fareRuleUrl: Link?
)
