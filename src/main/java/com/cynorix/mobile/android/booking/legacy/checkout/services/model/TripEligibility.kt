package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * One trip of the booking as the upgrade-certificate eligibility gives it: the certificates it can
 * take, its flight segments, and whether the traveler asks to upgrade it.
 */
@Keep
@Parcelize
data class TripEligibility(
    @Expose val tripNumber: Int,
    @Expose val originAirportCode: String?,
    @Expose val destinationAirportCode: String?,
    @Expose var selected: Boolean,
    @Expose val eligibleCertificates: List<CertificateEligibility>? = null,
    @Expose val upgradeEligibleFlightSegments: List<UpgradeEligibleFlightSegment>? = null
) : Parcelable

/** A flight segment of a trip: the brand it upgrades to, or why it cannot be upgraded. */
@Keep
@Parcelize
data class UpgradeEligibleFlightSegment(
    @Expose val upgradeBrandId: String?,
    @Expose val ineligibleReasonCodes: List<String>?
) : Parcelable
