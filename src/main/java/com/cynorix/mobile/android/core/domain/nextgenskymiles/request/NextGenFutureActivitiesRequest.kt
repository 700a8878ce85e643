package com.cynorix.mobile.android.core.domain.nextgenskymiles.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the future activities call: the tier level the member is tracking towards. */
@Keep
data class NextGenFutureActivitiesRequest(
    @Expose val trackingToTierLevelCode: String,
)
