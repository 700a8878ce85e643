package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.TripEligibility
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility

/** Which upgrade certificate card checkout shows. */
enum class CabinUpgradeRequestModelCardType {
    /** Certificates can be requested and none is yet. */
    DEFAULT,

    /** At least one trip has a certificate request. */
    REQUESTED,

    /** The member's loyalty account does not allow a request. */
    SKY_MILE_ERROR,

    /** The market of the trip takes no certificates. */
    SPECIAL_MARKET,

    /** The flights are operated by other airlines. */
    OTHER_AIRLINES,
}

/**
 * The upgrade certificate card of checkout, built from the cart's certificate eligibility.
 * The ineligibility reason codes are matched by words they contain (a guess: the codes are not
 * listed anywhere in the app): LOYALTY/SKYMILES, MARKET, CARRIER/AIRLINE.
 */
data class CabinUpgradeRequestModel(
    val upgradeCertificateEligibility: UpgradeCertificateEligibility,
    val isExpressCheckout: Boolean = false,
) {
    val cabinUpgradeRequestModelCardType: CabinUpgradeRequestModelCardType
        get() {
            val trips = upgradeCertificateEligibility.upgradeEligibleTrips.orEmpty()
            if (trips.any { it.selected }) return CabinUpgradeRequestModelCardType.REQUESTED
            val reasons = trips.flatMap { trip ->
                trip.upgradeEligibleFlightSegments.orEmpty().flatMap { it.ineligibleReasonCodes.orEmpty() }
            }.map { it.uppercase() }
            return when {
                reasons.any { it.contains("LOYALTY") || it.contains("SKYMILES") } ->
                    CabinUpgradeRequestModelCardType.SKY_MILE_ERROR
                reasons.any { it.contains("MARKET") } -> CabinUpgradeRequestModelCardType.SPECIAL_MARKET
                reasons.any { it.contains("CARRIER") || it.contains("AIRLINE") } ->
                    CabinUpgradeRequestModelCardType.OTHER_AIRLINES
                else -> CabinUpgradeRequestModelCardType.DEFAULT
            }
        }

    /** The requested trips, each with the certificate and cabin asked for on its segments. */
    val cabinUpgradeRequestedBodyModel: CabinUpgradeRequestedBodyModel
        get() = CabinUpgradeRequestedBodyModel(
            upgradeCertificateEligibility.upgradeEligibleTrips.orEmpty()
                .filter { it.selected }
                .map { it.toRequestedTrip() }
        )

    private fun TripEligibility.toRequestedTrip(): CabinUpgradeRequestedTrip {
        val certificate = eligibleCertificates.orEmpty().firstOrNull { it.selected == true }?.certificateType.orEmpty()
        return CabinUpgradeRequestedTrip(
            origin = originAirportCode.orEmpty(),
            destination = destinationAirportCode.orEmpty(),
            upgradeEligibleFlightSegments.orEmpty()
                .mapNotNull { it.upgradeBrandId }
                .distinct()
                .map { CabinUpgradeRequestedTripUpgradeInfo(certificate, it, it.lowercase()) }
                .toMutableList()
        )
    }
}

/** The trips of a certificate upgrade request. */
data class CabinUpgradeRequestedBodyModel(val cabinUpgradeRequestedTrips: List<CabinUpgradeRequestedTrip>)

/** One requested trip: its route and what is asked for on it. */
data class CabinUpgradeRequestedTrip(
    val origin: String,
    val destination: String,
    val cabinUpgradeRequestedTripUpgradeInfos: MutableList<CabinUpgradeRequestedTripUpgradeInfo>,
)

/** The certificate type ("GUC", "RUC"), the target brand id and the cabin requested. */
data class CabinUpgradeRequestedTripUpgradeInfo(
    val selectedCertificate: String,
    val targetBrandId: String,
    val brandRequested: String,
)
