package com.cynorix.mobile.android.core.domain.paxinfo.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The legacy (XML) managePaxInfo request: the request info plus either the passport to delete
 * (body) or the passport to store.
 */
@Root(name = "managePaxInfoRequest")
@Keep
data class PaxInfoRequest(
    @field:Element(name = "requestInfo", required = false)
    var requestInfo: RequestInfo? = null,
    @field:Element(name = "deletePassport", required = false)
    var body: DeletePassportRequest? = null,
    @field:Element(name = "updatePassport", required = false)
    var updatePassport: UpdatePassportRequest? = null,
)
