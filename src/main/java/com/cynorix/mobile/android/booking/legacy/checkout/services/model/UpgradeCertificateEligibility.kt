package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.flightbooking.v6.models.Brands
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Which trips of the booking can be upgraded with the member's upgrade certificates (GUC, RUC),
 * how many of each the member holds, and the choices made. The brands are added after loading,
 * to name the cabin each trip upgrades to.
 */
@Keep
@Parcelize
data class UpgradeCertificateEligibility(
    @Expose val pnr: String?,
    @Expose val grcId: String?,
    @Expose var selected: Boolean?,
    @Expose val recordLocator: Int?,
    @Expose val upgradeCertificatesPerTraveler: Int?,
    @Expose val upgradeEligibleTrips: List<TripEligibility>?,
    @Expose var brands: List<Brands>?,
    @Expose val noOfGucCertificatesAvailable: Int? = null,
    @Expose val noOfRucCertificatesAvailable: Int? = null
) : Parcelable {

    /** The request card is shown when some trip can be upgraded and the member holds a certificate. */
    fun shouldShowUpgradeCertificateRequestModel(): Boolean =
        !upgradeEligibleTrips.isNullOrEmpty() &&
            ((noOfGucCertificatesAvailable ?: 0) + (noOfRucCertificatesAvailable ?: 0)) > 0

    /** True when a selected trip has a selected certificate of the given type ("GUC", "RUC"). */
    fun isCertificateSelected(certificateType: String): Boolean =
        upgradeEligibleTrips.orEmpty().any { trip ->
            trip.selected && trip.eligibleCertificates.orEmpty().any {
                it.certificateType == certificateType && it.selected == true
            }
        }
}
