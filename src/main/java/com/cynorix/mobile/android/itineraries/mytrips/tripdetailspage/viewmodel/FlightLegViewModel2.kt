/*
 * Holds one flight leg's display data, deriving its status color from the status string through
 * FlightStatus and working out whether an IROP alert applies.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.FlightStatus

class FlightLegViewModel2(
    val legId: Int,
    val flightStatus: String?,
    val flightNumber: String,
    val carrierCode : String,
    val operatingCarrier: String?,
    val totalFlightLegs: Int,
    val iropAlertType: String?,
    isRedEye: Boolean,
    val originalCarrierCode: String? = null,
    val originalFlightNumber: String? = null
) : ViewModel() {
    val isRedEye: Boolean = isRedEye
    val statusColor = FlightStatus.getFlightStatus(flightStatus).color
    /**
     * True only when the original flight number, original carrier code and alert type are all
     * non-blank; for example, a null original carrier code gives false.
     */
    val hasIropAlert = !originalFlightNumber.isNullOrBlank() && !originalCarrierCode.isNullOrBlank() && iropAlertType.isNullOrBlank().not()
}
