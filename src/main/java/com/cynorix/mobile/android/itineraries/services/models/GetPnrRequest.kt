package com.cynorix.mobile.android.itineraries.services.models

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.payment.CreditCardInfo
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO
import com.google.gson.annotations.Expose

/**
 * Body of the legacy getPnr call: the lookup (by confirmation number or ticket, or by the card
 * used), the device's request info and the device id. With no lookup it asks for the signed-in
 * customer's profile trips.
 */
@Keep
class GetPnrRequest private constructor(
    @Expose
    val getPNRRequest: GetPNRRequestDTO?,
    @Expose
    val creditCardInfo: CreditCardInfo?,
    @Expose
    val requestInfo: RequestInfo?,
    @Expose
    val deviceId: String?
) : ProguardJsonMappable {

    constructor(getPNRRequest: GetPNRRequestDTO?, requestInfo: RequestInfo?, deviceId: String?) :
        this(getPNRRequest, null, requestInfo, deviceId)

    constructor(creditCardInfo: CreditCardInfo?, requestInfo: RequestInfo?, deviceId: String?) :
        this(null, creditCardInfo, requestInfo, deviceId)

    constructor(requestInfo: RequestInfo?, deviceId: String?) : this(null, null, requestInfo, deviceId)
}
