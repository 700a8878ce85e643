/*
 * Describes a GET request on the AirlineRequest contract, with domain and endpoint supplied by the
 * caller. It sends the airport code as a query item, plus the departure gate when one is given.
 */
package com.cynorix.mobile.android.core.domain.peltania.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class PeltaNiaDensityAirlineRequest(
    override val domainIdentifier: DomainIdentifier,
    override val endpoint: String,
    override val enableAPIBrownout: Boolean = false,
    val airportCode: String,
    val departureGate: String? = null,
) : AirlineRequest {

    override val method: HttpMethod = HttpMethod.GET

    /**
     * listOfNotNull drops the gate entry when departureGate is null, so only airportCode is sent.
     * For example, gate "B12" gives two items in order: airportCode, then departureGate=B12.
     */
    override val queryItems: List<QueryItem> = listOfNotNull(
        QueryItem(queryItemName, airportCode),
        departureGate?.let { QueryItem(queryItemGate, it) }
    )
}

private const val queryItemName = "airportCode"
private const val queryItemGate = "departureGate"
