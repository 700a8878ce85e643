/*
 * Trip is a Gson-mapped, Parcelable model of one trip in a shopping response. The raw segment list
 * from JSON is stored in _flightSegments. flightSegments reads it through
 * transformFlightSegmentList, which gives each flight leg its own segment, unless a list has been
 * assigned through the setter. arrivalDate returns a formatted arrival date only when the trip
 * lands on a later day. writeToParcel and Creator must handle the same fields in the same order,
 * with a 0/1 presence flag before each nullable list, Duration and id.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.model.custom.getFormattedDate
import com.cynorix.mobile.android.booking.flightdetails.model.DominantFlightLeg
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Trip(
    @Expose
    @SerializedName("destAirportFullName")
    val destinationAirportFullName: String?,
    @Expose
    val destinationAirportCode: String,
    @Expose
    val destinationCity: String?,
    @Expose
    @SerializedName("flightSegment")
    private var _flightSegments: List<ShoppingFlightSegment>?,
    @Expose
    val originAirportCode: String,
    @Expose
    val originAirportFullName: String?,
    @Expose
    val originCity: String?,
    @Expose
    val stopCount: Int,
    @Expose
    val totalTripTime: Duration?,
    @Expose
    val tripArrivalTime: String?,
    @Expose
    val tripBadges: List<Badge>?,
    @Expose
    val tripBrandId: String?,
    @Expose
    val tripBrandName: String?,
    @Expose
    val tripDepartureTime: String?,
    @Expose
    val tripId: String?,
    @Expose
    @SerializedName("tripSequenceNum")
    val tripSequenceNumber: String?,
    val dominantFlightLeg: DominantFlightLeg? = null,
    val stopsLabel: String? = "",
    val tripArrivalDate: String? = null,
    val tripDepartureDateOutbound: String? = null,
    val id: Int?,
    val schedArrivalLocalTs: String? = "",
    val schedDepartLocalTs: String? = "",
    @Expose
    val tripBanners: List<Banner>?
) : Parcelable {

    /**
     * Holds a list assigned through flightSegments. While it is non-null, the getter returns it
     * and ignores _flightSegments. Assigning null brings back the transformed raw list. It is not
     * written to the parcel.
     */
    private var legacyFlightSegment: List<ShoppingFlightSegment>? = null

    /**
     * The getter rebuilds the list on every read when nothing was assigned, so each read returns
     * new segment objects. Changes made to a returned segment are lost unless the list is assigned
     * back.
     */
    var flightSegments: List<ShoppingFlightSegment>?
        get() = legacyFlightSegment ?: transformFlightSegmentList(_flightSegments)
        set(value) {
            // Only the override changes and _flightSegments stays as parsed, so writeToParcel
            // still writes the raw server segments.
            legacyFlightSegment = value
        }

    /**
     * Example: totalTripTime.day of 1 with tripArrivalTime set gives
     * getFormattedDate(tripArrivalTime). A day of 0, a null day, a null totalTripTime or a null
     * tripArrivalTime gives null.
     */
    val arrivalDate: String?
        get() = totalTripTime?.takeIf {
            // The elvis to false turns a missing day into a failed check, so takeIf returns null.
            it.day?.toInt()?.let { dayNumber ->
                dayNumber > 0 && this.tripArrivalTime != null
            } ?: false
        }?.let { tripArrivalTime?.let { time -> getFormattedDate(time) } }

    // Splits every segment into one segment per flight leg; segments without legs are kept as they are.
    private fun transformFlightSegmentList(listOfSegments: List<ShoppingFlightSegment>?): List<ShoppingFlightSegment>? {
        // A new list is built on each call, so the returned segments never share a list with
        // _flightSegments.
        val transformedList = mutableListOf<ShoppingFlightSegment>()
        // Example: one segment with legs A→B and B→C becomes two segments. Each has one leg in
        // flightLegs, the parent's ids and flight numbers, and the leg's own airports. A segment
        // with null or empty legs is added as it is.
        listOfSegments?.forEach { segment ->
            segment.flightLegs?.takeIf { it.isNotEmpty() }?.forEach { leg ->
                transformedList.add(
                    ShoppingFlightSegment(
                        aircraft = leg.aircraft,
                        dayChange = leg.dayChange ?: segment.dayChange,
                        destinationAirportFullName = leg.destinationAirportFullName ?: segment.destinationAirportFullName,
                        destinationAirportCode = leg.destinationAirportCode,
                        destinationCity = leg.destinationCity ?: segment.destinationCity,
                        dominantSegment = segment.dominantSegment,
                        flightLegs = listOf(leg),
                        flightSegmentId = segment.flightSegmentId,
                        flightSegmentNumber = segment.flightSegmentNumber,
                        layover = leg.layover ?: segment.layover,
                        links = leg.links?.let {
                            // Links are merged only when the leg has its own links, with the leg's
                            // links first and then the segment's. A leg without links gives null
                            // even if the segment has links.
                            it + (segment.links ?: emptyList())
                        },
                        marketingCarrier = leg.marketingCarrier ?: segment.marketingCarrier,
                        operatingCarrier = leg.operatingCarrier ?: segment.operatingCarrier,
                        operatingFlightNumber = segment.operatingFlightNumber,
                        marketingFlightNumber = segment.marketingFlightNumber,
                        marketingClassOfServiceCode = segment.marketingClassOfServiceCode,
                        operatingClassOfServiceCode = segment.operatingClassOfServiceCode,
                        originAirportFullName = leg.originAirportFullName,
                        originAirportCode = leg.originAirportCode,
                        originCity = leg.originCity ?: segment.originCity,
                        scheduledDepartureLocalTimestamp = leg.scheduledDepartureLocalTimestamp ?: segment.scheduledDepartureLocalTimestamp,
                        scheduledArrivalLocalTimestamp = leg.scheduledArrivalLocalTimestamp ?: segment.scheduledArrivalLocalTimestamp,
                        stopCount = segment.stopCount,
                        totalAirTime = leg.duration ?: segment.totalAirTime,
                        legId = segment.legId,
                        departureDate = segment.departureDate,
                        arrivalDate = segment.arrivalDate,
                        departureTime = segment.departureTime,
                        arrivalTime = segment.arrivalTime,
                        origin = segment.origin,
                        destination = segment.destination,
                        originTerminal = segment.originTerminal,
                        destinationTerminal = segment.destinationTerminal,
                        flightNumber = segment.flightNumber,
                        marketAirline = segment.marketAirline,
                        operatingAirline = segment.operatingAirline,
                        duration = segment.duration,
                        showOperatedByAirlineMessage = segment.showOperatedByAirlineMessage,
                        showFeeRestrictionMsg = segment.showFeeRestrictionMsg,
                        fareBasisCode = segment.fareBasisCode,
                        rbdValue = segment.rbdValue,
                        amenities = segment.amenities,
                        redEye = leg.redEye ?: segment.redEye
                    )
                )
            } ?: transformedList.add(segment)
        }

        // Every input segment adds at least one entry, so the result is null only when the input
        // was null or empty.
        return transformedList.takeIf { it.isNotEmpty() }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Each value is written in the exact order Creator.createFromParcel reads it back. Adding,
     * removing or reordering a field here without the same change there misaligns every later
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationAirportFullName)
        parcel.writeString(destinationAirportCode)
        parcel.writeString(destinationCity)
        // A 0 flag marks a null list and a 1 flag is followed by the count. This lets the reader
        // tell a null list from an empty one.
        if (_flightSegments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many elements to
            // read.
            parcel.writeInt(_flightSegments!!.size)

            for (index in _flightSegments!!.indices) {
                // Each element writes itself inline, with no flag of its own, so the elements must
                // not be null.
                _flightSegments!![index].writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(originAirportCode)
        parcel.writeString(originAirportFullName)
        parcel.writeString(originCity)
        parcel.writeInt(stopCount)
        // totalTripTime gets the same 0/1 flag, and its own writeToParcel writes its fields inline
        // when present.
        if (totalTripTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalTripTime.writeToParcel(parcel, flags)
        }
        parcel.writeString(tripArrivalTime)
        if (tripBadges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tripBadges.size)

            for (index in tripBadges.indices) {
                tripBadges[index].writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(tripBrandId)
        parcel.writeString(tripBrandName)
        parcel.writeString(tripDepartureTime)
        parcel.writeString(tripId)
        parcel.writeString(tripSequenceNumber)
        // writeParcelable records null and the class name itself, so no manual presence flag is
        // needed here.
        parcel.writeParcelable(dominantFlightLeg, flags)
        parcel.writeString(stopsLabel)
        parcel.writeString(tripArrivalDate)
        parcel.writeString(tripDepartureDateOutbound)

        // A plain int cannot hold null, so a flag comes before the value.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        parcel.writeString(schedArrivalLocalTs)
        parcel.writeString(schedDepartLocalTs)

        // Banners are written last, after the two timestamp strings, and Creator reads them last
        // as well.
        if (tripBanners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tripBanners.size)

            for (index in tripBanners.indices) {
                tripBanners[index].writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Both airport codes are read with
     * !!, which relies on the non-null values that writeToParcel always wrote.
     */
    class Creator : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel) = Trip(
            destinationAirportFullName = parcel.readString(),
            destinationAirportCode = parcel.readString()!!,
            destinationCity = parcel.readString(),
            _flightSegments = if (parcel.readInt() == 0) {
                // A 0 flag restores null, so a list that was null stays null and does not become
                // empty.
                null
            } else {
                mutableListOf<ShoppingFlightSegment>().apply {
                    // The count written before the elements sets how many segments are read. Each
                    // segment is read by its own CREATOR.
                    repeat(parcel.readInt()) {
                        add(ShoppingFlightSegment.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            originAirportCode = parcel.readString()!!,
            originAirportFullName = parcel.readString(),
            originCity = parcel.readString(),
            stopCount = parcel.readInt(),
            totalTripTime = if (parcel.readInt() == 0) {
                // A 0 flag means no Duration was written, so no bytes are read for it.
                null
            } else {
                Duration.CREATOR.createFromParcel(
                    parcel
                )
            },
            tripArrivalTime = parcel.readString(),
            tripBadges = if (parcel.readInt() == 0) {
                null
            } else {
                // Badges are read one per counted slot with Badge.CREATOR, which mirrors the write
                // loop.
                mutableListOf<Badge>().apply {
                    repeat(parcel.readInt()) {
                        add(Badge.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            tripBrandId = parcel.readString(),
            tripBrandName = parcel.readString(),
            tripDepartureTime = parcel.readString(),
            tripId = parcel.readString(),
            tripSequenceNumber = parcel.readString(),
            dominantFlightLeg = parcel.readParcelable<DominantFlightLeg?>(
                Trip::class.java.classLoader
            ),
            stopsLabel = parcel.readString(),
            tripArrivalDate = parcel.readString(),
            tripDepartureDateOutbound = parcel.readString(),
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            schedArrivalLocalTs = parcel.readString(),
            schedDepartLocalTs = parcel.readString(),
            tripBanners = if (parcel.readInt() == 0) {
                null
            } else {
                // Banners are read with Banner.CREATOR, the last values in the parcel.
                mutableListOf<Banner>().apply {
                    repeat(parcel.readInt()) {
                        add(Banner.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        /**
         * The array starts filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<Trip?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trip> = Creator()
    }
}
