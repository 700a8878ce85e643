package com.cynorix.mobile.android.bso.baggage.model

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Body of the getBaggageStatus call: a lookup by bag tag (bagId) or by delayed-bag file reference
 * (fileRefNbr), with the passenger's last name. An absent reference is left out.
 */
@Root(name = "baggageStatusRequest")
@Keep
data class BaggageStatusRequest(
    @field:Element val requestInfo: RequestInfo,
    @field:Element(required = false) val bagId: String? = null,
    @field:Element(required = false) val fileRefNbr: String? = null,
    @field:Element(required = false) val lastName: String? = null,
)
