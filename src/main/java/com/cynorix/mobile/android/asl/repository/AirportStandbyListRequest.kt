/*
 * An XML request body serialized by Simple XML under the root element upgradeAndStandbyRequest.
 * @field targets the backing fields, so each private property, including the nested RequestInfo,
 * is written as a child element named after the field.
 */
package com.cynorix.mobile.android.asl.repository

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "upgradeAndStandbyRequest")
@Keep
data class AirportStandbyListRequest(
    @field:Element private val requestInfo: RequestInfo,
    @field:Element private val departCity: String?,
    @field:Element private val departDate: String?,
    @field:Element private val flightNumber: String?,
    @field:Element private val recordLocator: String?,
    @field:Element private val arrivalCity: String?,
    @field:Element private val firstName: String?,
    @field:Element private val lastName: String?
)
