/*
 * Carries a passenger's first name, last name and PNR as one JSON-mappable receipt-details
 * request.
 */
package com.cynorix.mobile.android.core.domain.receipts.request

import androidx.annotation.Keep

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

@Keep
data class MyTripReceiptDetailsRequest(
    @Expose
    val firstName: String,
    @Expose
    val lastName: String,
    @Expose
    val pnr: String
) : ProguardJsonMappable
