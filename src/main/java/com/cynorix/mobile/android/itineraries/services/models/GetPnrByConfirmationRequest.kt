/*
 * Request body that wraps a single RetrievePnrRequest; @Expose includes it in Gson output, and
 * @Keep keeps its name.
 */
package com.cynorix.mobile.android.itineraries.services.models

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

@Keep
data class GetPnrByConfirmationRequest(
    @Expose
    val retrievePnrRequest: RetrievePnrRequest
) : ProguardJsonMappable
