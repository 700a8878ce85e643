/*
 * Holds the data one flight display card is built from, including fares, links, badges, brand and
 * trip details, as a Parcelable data class that Android can pass between components. The secondary
 * constructor rebuilds an instance by reading the parcel in exactly the order writeToParcel writes
 * it, and the CREATOR companion hands that constructor to the platform. Nullable collections and
 * nullable Ints are written as a 0/1 presence flag, then a size or value. Booleans travel as 1/0
 * ints. Adding, removing or reordering a field means changing both methods at the same position,
 * or every later field is read from the wrong bytes.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cynorix.mobile.android.booking.v6.model.FlightInfoWithLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.GlobalUpgradeCertificateLegStatus
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.Duration
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields

/**
 * Most properties have defaults, so callers normally pass only origin, destination, departure,
 * arrival and totalTime. Note that itineraryId defaults to 0 rather than null, shouldDisableFare
 * defaults to true, and isRedEye is the only var, so it can change after construction.
 */
data class FlightDisplayCardModel(
    val flightSegments: List<FlightSegments> = listOf(),
    val brandName: FlightSearchResultsBrand? = null,
    val origin: String,
    val destination: String,
    val destinationCity: String? = null,
    val departure: String?,
    val departureDate: String? = null,
    val arrival: String?,
    val arrivalDate: String? = null,
    val layovers: List<String> = listOf(),
    val totalTime: Duration?,
    var isRedEye: Boolean = false,
    val startingAncillaryList: List<String>? = null,
    val limitedAvailabilityContent: String? = null,
    val flightTripType: String? = null,
    val badges: List<FlightSearchResultsBadge> = listOf(),
    val brandSubText: String = "",
    val mainDifferenceValue: String = "",
    val alternativeDifferenceValue: String? = null,
    val mainDifferenceValues: Map<String, String>? = null,
    val alternativeDifferenceValues: Map<String, String>? = null,
    val isOriginalFlight: Boolean = false,
    val isCurrentFlight: Boolean = false,
    val isUnchangedFlight: Boolean = false,
    val isFlownTrip: Boolean = false,
    val ancillaryMessage: String? = null,
    val ancillaryIconUrl: String? = null,
    val operatedBy: String? = null,
    val operatedByWithTrain: String? = null,
    val unavailableFareReason: String? = null,
    val isStandby: Boolean = false,
    val productCategoryCode: String? = null,
    val isModifiedFlight: Boolean = false,
    val changedFieldsList: List<ChangedFlightFields> = listOf(),
    val brandId: String? = null,
    val currency: String? = null,
    val fareLink: Link? = null,
    val links: List<Link>? = null,
    val itineraryLinks: List<Link>? = null,
    val fares: List<ShoppingFare>? = null,
    val fare: ShoppingFare? = null,
    val trip: Trip? = null,
    val seatMapLink: SeatMapLink? = null,
    val upsellResponse: ArrayList<ShopUpsellResponse>? = null,
    val itineraryId: Int? = 0,
    val trainConnection: Boolean = false,
    val cobrandMiles: String? = null,
    val hasValidCoBrandsCard: Boolean = false,
    val selectedBrand: String? = null,
    val stopsCount: Int? = null,
    val layoverDetails: String? = null,
    val acknowledgeModal: Link? = null,
    val tripBadgeIdList: List<String> = listOf(),
    val tripId: String? = null,
    val policyBadges: List<BadgeInfo> = listOf(),
    val fareBadges: List<String>? = null,
    val negotiatedFareInd: Boolean = false,
    val negotiatedFareText: String? = null,
    val shouldDisableFare: Boolean = true,
    val globalUpgradeCertificateTripStatus: List<GlobalUpgradeCertificateLegStatus>? = null,
    val discountAvailable: Boolean = false,
    val dralaVikTitle: String = "",
    val solutionId: String = "",
    val partnerLogoSegments: List<FlightInfoWithLogo>? = null,
    val partnerLogoFootnotes: List<String> = listOf(),
) : Parcelable {
    // Reads the fields in the same order as writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        ArrayList<FlightSegments>().apply {
            // The range is built once, so readInt consumes the count a single time before the
            // loop. A count of 0 yields an empty list.
            for (i in 0 until parcel.readInt()) {
                // Each segment is read inline through its CREATOR because writeToParcel calls
                // segment.writeToParcel directly, which writes no class name. Switching to
                // readParcelable here would misread the stream.
                add(FlightSegments.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else FlightSearchResultsBrand.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readParcelable(FlightDisplayCardModel::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<FlightSearchResultsBadge>().apply {
            // Uses the creator that kotlinx.parcelize generates for the badge class, matching the
            // direct writeToParcel calls on the writing side.
            for (i in 0 until parcel.readInt()) {
                add(parcelableCreator<FlightSearchResultsBadge>().createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableMapOf<String, String>().apply {
            // The map is rebuilt from count-prefixed key/value pairs. For example, a map with one
            // entry writes 1, 1, "A", "1", which reads back as {"A" to "1"}. orEmpty only guards
            // the String? return type, since the written map holds non-null strings.
            for (i in 0 until parcel.readInt()) {
                put(parcel.readString().orEmpty(), parcel.readString().orEmpty())
            }
        },
        if (parcel.readInt() == 0) null else mutableMapOf<String, String>().apply {
            for (i in 0 until parcel.readInt()) {
                put(parcel.readString().orEmpty(), parcel.readString().orEmpty())
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        ArrayList<ChangedFlightFields>().apply {
            // Enum constants are restored by name, so valueOf throws IllegalArgumentException if a
            // written name no longer matches a constant.
            for (i in 0 until parcel.readInt()) {
                add(ChangedFlightFields.valueOf(parcel.readString()!!))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(FlightDisplayCardModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else mutableListOf<Link>().apply {
            // Elements were written with writeParcelable, which includes the class name, so
            // readParcelable with this class loader is the matching read. The !! holds because the
            // list type has no null elements.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<Link>(FlightDisplayCardModel::class.java.classLoader)!!)
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<Link>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<Link>(FlightDisplayCardModel::class.java.classLoader)!!)
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<ShoppingFare>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<ShoppingFare>(FlightDisplayCardModel::class.java.classLoader)!!)
            }
        },
        parcel.readParcelable(FlightDisplayCardModel::class.java.classLoader),
        parcel.readParcelable(FlightDisplayCardModel::class.java.classLoader),
        parcel.readParcelable(FlightDisplayCardModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else arrayListOf<ShopUpsellResponse>().apply {
            // Same flag, count, element layout as the other nullable lists. The result is an
            // ArrayList to fit the upsellResponse parameter type.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<ShopUpsellResponse>(FlightDisplayCardModel::class.java.classLoader)!!)
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(FlightDisplayCardModel::class.java.classLoader),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        ArrayList<BadgeInfo>().apply {
            // policyBadges is non-null, so there is no presence flag, only a count followed by
            // class-named parcelables.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<BadgeInfo>(FlightDisplayCardModel::class.java.classLoader)!!)
            }
        },
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else arrayListOf<GlobalUpgradeCertificateLegStatus>().apply {
            // A null trip status list comes back as null, and an empty one as an empty list,
            // because the flag is read before the count.
            for (i in 0 until parcel.readInt()) {
                add(
                    parcel.readParcelable<GlobalUpgradeCertificateLegStatus>(
                        FlightDisplayCardModel::class.java.classLoader
                    )!!
                )
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else arrayListOf<FlightInfoWithLogo>().apply {
            // Segments are read through the creator to match the inline segment.writeToParcel
            // calls at the end of writeToParcel.
            for (i in 0 until parcel.readInt()) {
                add(FlightInfoWithLogo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList()!!,
    )

    // Field order here is the parcel format. The secondary constructor mirrors every write one for
    // one, so the two must be edited together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(flightSegments.size)
        flightSegments.forEach { it.writeToParcel(parcel, flags) }
        // The flag lets the reader know whether a brand object follows, since
        // brandName.writeToParcel writes nothing when the brand is null.
        parcel.writeInt(if (brandName == null) 0 else 1)
        brandName?.writeToParcel(parcel, flags)
        parcel.writeString(origin)
        parcel.writeString(destination)
        parcel.writeString(destinationCity)
        parcel.writeString(departure)
        parcel.writeString(departureDate)
        parcel.writeString(arrival)
        parcel.writeString(arrivalDate)
        // writeStringList writes -1 for a null list and createStringArrayList turns that back into
        // null. layovers is non-null, so the reader's !! is satisfied.
        parcel.writeStringList(layovers)
        // writeParcelable writes a null marker for a null value, so readParcelable returns null
        // without a separate flag.
        parcel.writeParcelable(totalTime, flags)
        // Written as 1/0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isRedEye) 1 else 0)
        parcel.writeStringList(startingAncillaryList)
        parcel.writeString(limitedAvailabilityContent)
        parcel.writeString(flightTripType)
        parcel.writeInt(badges.size)
        badges.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(brandSubText)
        parcel.writeString(mainDifferenceValue)
        parcel.writeString(alternativeDifferenceValue)
        // The leading 0 or 1 keeps a null map distinct from an empty one. Without it, both would
        // read back the same way.
        if (mainDifferenceValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mainDifferenceValues.size)
            mainDifferenceValues.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (alternativeDifferenceValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alternativeDifferenceValues.size)
            alternativeDifferenceValues.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeInt(if (isOriginalFlight) 1 else 0)
        parcel.writeInt(if (isCurrentFlight) 1 else 0)
        parcel.writeInt(if (isUnchangedFlight) 1 else 0)
        parcel.writeInt(if (isFlownTrip) 1 else 0)
        parcel.writeString(ancillaryMessage)
        parcel.writeString(ancillaryIconUrl)
        parcel.writeString(operatedBy)
        parcel.writeString(operatedByWithTrain)
        parcel.writeString(unavailableFareReason)
        parcel.writeInt(if (isStandby) 1 else 0)
        parcel.writeString(productCategoryCode)
        parcel.writeInt(if (isModifiedFlight) 1 else 0)
        parcel.writeInt(changedFieldsList.size)
        // Only the constant name is stored, which pairs with valueOf in the constructor.
        changedFieldsList.forEach { parcel.writeString(it.name) }
        parcel.writeString(brandId)
        parcel.writeString(currency)
        parcel.writeParcelable(fareLink, flags)
        // Same pattern as the maps. 0 means null, and 1 is followed by the size and then each Link
        // with its class name.
        parcel.writeInt(if (links == null) 0 else 1)
        links?.let {
            parcel.writeInt(it.size)
            it.forEach { link -> parcel.writeParcelable(link, flags) }
        }
        parcel.writeInt(if (itineraryLinks == null) 0 else 1)
        itineraryLinks?.let {
            parcel.writeInt(it.size)
            it.forEach { link -> parcel.writeParcelable(link, flags) }
        }
        parcel.writeInt(if (fares == null) 0 else 1)
        fares?.let {
            parcel.writeInt(it.size)
            it.forEach { fare -> parcel.writeParcelable(fare, flags) }
        }
        parcel.writeParcelable(fare, flags)
        parcel.writeParcelable(trip, flags)
        parcel.writeParcelable(seatMapLink, flags)
        parcel.writeInt(if (upsellResponse == null) 0 else 1)
        upsellResponse?.let {
            parcel.writeInt(it.size)
            it.forEach { response -> parcel.writeParcelable(response, flags) }
        }
        // For the default itineraryId of 0, this writes 1 then 0. For null, it writes only 0, and
        // the reader skips the second readInt.
        parcel.writeInt(if (itineraryId == null) 0 else 1)
        itineraryId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (trainConnection) 1 else 0)
        parcel.writeString(cobrandMiles)
        parcel.writeInt(if (hasValidCoBrandsCard) 1 else 0)
        parcel.writeString(selectedBrand)
        // stopsCount uses the same flag-then-value scheme, so 3 is written as 1, 3 and null is
        // written as 0.
        parcel.writeInt(if (stopsCount == null) 0 else 1)
        stopsCount?.let { parcel.writeInt(it) }
        parcel.writeString(layoverDetails)
        parcel.writeParcelable(acknowledgeModal, flags)
        parcel.writeStringList(tripBadgeIdList)
        parcel.writeString(tripId)
        // Each badge goes through writeParcelable, which carries the class name that
        // readParcelable needs on the other side.
        parcel.writeInt(policyBadges.size)
        policyBadges.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeStringList(fareBadges)
        parcel.writeInt(if (negotiatedFareInd) 1 else 0)
        parcel.writeString(negotiatedFareText)
        // Stored like the other booleans, so the default of true round-trips as 1.
        parcel.writeInt(if (shouldDisableFare) 1 else 0)
        parcel.writeInt(if (globalUpgradeCertificateTripStatus == null) 0 else 1)
        // The lambda parameter shadows the property of the same name, so inside the block it
        // refers to the non-null list.
        globalUpgradeCertificateTripStatus?.let { globalUpgradeCertificateTripStatus ->
            parcel.writeInt(globalUpgradeCertificateTripStatus.size)
            globalUpgradeCertificateTripStatus.forEach { legStatus ->
                parcel.writeParcelable(
                    legStatus,
                    flags
                )
            }
        }
        parcel.writeInt(if (discountAvailable) 1 else 0)
        parcel.writeString(dralaVikTitle)
        parcel.writeString(solutionId)
        parcel.writeInt(if (partnerLogoSegments == null) 0 else 1)
        partnerLogoSegments?.let {
            parcel.writeInt(it.size)
            // Written inline without a class name, and read back with FlightInfoWithLogo.CREATOR.
            it.forEach { segment -> segment.writeToParcel(parcel, flags) }
        }
        // This is the last value in the parcel and must stay in step with the final
        // createStringArrayList()!! in the constructor.
        parcel.writeStringList(partnerLogoFootnotes)
    }

    // Returning 0 reports no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android's
    // Parcelable machinery looks up when it restores an instance.
    companion object CREATOR : Parcelable.Creator<FlightDisplayCardModel> {
        override fun createFromParcel(parcel: Parcel): FlightDisplayCardModel {
            return FlightDisplayCardModel(parcel)
        }

        /**
         * Called by the platform when restoring arrays. The slots start as null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<FlightDisplayCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
