/*
 * Describes a flight shop request as an immutable data model (only priceType is reassignable) that
 * is both serialized by Gson and passed between Android components as a Parcel. The outer request
 * holds segments, passenger counts, fare and payment flags, an optional corporate agreement and
 * optional loyalty data, and each nested type carries its own Parcelable creator. Every
 * writeToParcel writes fields in the exact order its matching createFromParcel reads them back, so
 * the two must always be changed together. Optional values are prefixed with an int presence flag,
 * and lists are prefixed with their size.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.google.gson.annotations.Expose

@Keep
data class ShopRequest(
    @Expose val segments: List<Segment>,
    @Expose val constraints: List<String>,
    @Expose val version: String,
    @Expose val tripType: String,
    @Expose val passenger: Passenger? = null,
    @Expose val passengers: List<VSPassengers>? = null,
    @Expose var priceType: String,
    @Expose val sortBy: String,
    @Expose val cacheKey: String? = null,
    @Expose val bestFare: String? = null,
    @Expose val meetingEventCode: String? = null,
    @Expose val selectedCorporateAgreement: CorporateAgreement? = null,
    @Expose val corporateSMTravelType: String? = null,
    @Expose val eCredit: Boolean? = null,
    @Expose val eCert: Boolean? = null,
    @Expose val companionCert: Boolean? = null,
    @Expose val giftCert: Boolean? = null,
    @Expose val ticketDesignatorCode: String? = null,
    @Expose val eCoupon: Boolean? = null,
    val requestType: BookingFlow = BookingFlow.SHOP,
    @Expose val loyaltyMember: LoyaltyMember? = null,
    @Expose val isMerchExperience: Boolean = false
) : Parcelable {

    /**
     * corporateAgreementTypeCode, corporatePricingDiscCode and displayId are non-null, and the
     * reader asserts them with !!, so a Parcel that holds null in the third, sixth or eighth slot
     * throws a NullPointerException when it is read.
     */
    @Keep
    data class CorporateAgreement(
        @Expose val corporateAgreementFoundInd: String? = null,
        @Expose val corporateAgreementId: String? = null,
        @Expose val corporateAgreementTypeCode: String,
        @Expose val corporateName: String?,
        @Expose val salesAffiliationProgram: String? = null,
        @Expose val corporatePricingDiscCode: String,
        @Expose val companyName: String? = null,
        @Expose val displayId: String,
        @Expose val displayName: String? = null,
        @Expose val programType: String? = null
    ) : Parcelable {
        /**
         * Reads ten strings positionally, matching the ten writeString calls in writeToParcel
         * below, so there is no per-field flag and nullable strings rely on readString returning
         * null.
         */
        companion object CREATOR : Parcelable.Creator<CorporateAgreement> {
            override fun createFromParcel(parcel: Parcel): CorporateAgreement {
                return CorporateAgreement(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CorporateAgreement?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the Parcel carries no file descriptors, which holds for every type here
         * because they only write strings and ints.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Strings are written in declaration order, and any reordering here must be mirrored in
         * CREATOR.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(corporateAgreementFoundInd)
            parcel.writeString(corporateAgreementId)
            parcel.writeString(corporateAgreementTypeCode)
            parcel.writeString(corporateName)
            parcel.writeString(salesAffiliationProgram)
            parcel.writeString(corporatePricingDiscCode)
            parcel.writeString(companyName)
            parcel.writeString(displayId)
            parcel.writeString(displayName)
            parcel.writeString(programType)
        }
    }

    /**
     * One leg of the trip, where departureDate, origin and destination must be present and
     * connectionAirport may be null.
     */
    @Keep
    data class Segment(
        @Expose val departureDate: String,
        @Expose val origin: String,
        @Expose val destination: String,
        @Expose val connectionAirport: String?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Segment> {
            /**
             * Reads the four strings in writeToParcel order, asserting the first three non-null
             * and leaving connectionAirport nullable.
             */
            override fun createFromParcel(parcel: Parcel): Segment {
                return Segment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Segment?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(departureDate)
            parcel.writeString(origin)
            parcel.writeString(destination)
            parcel.writeString(connectionAirport)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    @Keep
    data class Passenger(@Expose val adultCount: String) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Passenger> {
            override fun createFromParcel(parcel: Parcel): Passenger {
                return Passenger(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Passenger?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(adultCount)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * A passenger type with its count; count defaults to 0 and is written as a raw int, so it
     * never needs a null flag, while type may be null.
     */
    @Keep
    data class VSPassengers(
        @Expose val type: String? = null,
        @Expose val count: Int = 0
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<VSPassengers> {
            override fun createFromParcel(parcel: Parcel): VSPassengers {
                return VSPassengers(
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VSPassengers?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    @Keep
    data class LoyaltyMember(
        @Expose val upgradeEligible: Boolean? = null,
        @Expose val payWithMilesEligible: Boolean? = null,
        @Expose val loyaltyProgramTierCode: String? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<LoyaltyMember> {
            /**
             * Each Boolean? is stored as a presence int followed by a value int only when present.
             * For upgradeEligible = false the Parcel holds 1, 0; for null it holds just 0, so the
             * second readInt runs only in the else branch.
             */
            override fun createFromParcel(parcel: Parcel): LoyaltyMember {
                return LoyaltyMember(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LoyaltyMember?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes the flag and value pairs that createFromParcel expects, then the nullable tier
         * code as a plain string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (upgradeEligible == null) 0 else 1)
            if (upgradeEligible != null) {
                parcel.writeInt(if (upgradeEligible) 1 else 0)
            }
            parcel.writeInt(if (payWithMilesEligible == null) 0 else 1)
            if (payWithMilesEligible != null) {
                parcel.writeInt(if (payWithMilesEligible) 1 else 0)
            }
            parcel.writeString(loyaltyProgramTierCode)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopRequest> {
        /**
         * Arguments are read strictly in writeToParcel order, and each readInt is evaluated before
         * the branch that may consume more data. Nested objects are read by calling their CREATOR
         * directly because the writer writes them inline with no class name. For example,
         * passengers = [VSPassengers("ADT", 2)] is read back from 1, 1, "ADT", 2.
         * BookingFlow.valueOf throws IllegalArgumentException if the stored name matches no enum
         * constant.
         */
        override fun createFromParcel(parcel: Parcel): ShopRequest {
            return ShopRequest(
                // Lists are written as their size followed by each element
                List(parcel.readInt()) { Segment.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Passenger.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { VSPassengers.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CorporateAgreement.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                BookingFlow.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) LoyaltyMember.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ShopRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Segments are written as a count followed by each segment inline, which is the shape the
     * List(size) builder in createFromParcel consumes. An empty list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(segments.size)
        for (segment in segments) {
            segment.writeToParcel(parcel, flags)
        }
        // Pairs with createStringArrayList on the read side, and the reader asserts the result
        // non-null because constraints itself is non-null.
        parcel.writeStringList(constraints)
        parcel.writeString(version)
        parcel.writeString(tripType)
        // Presence flag first, so the reader can tell an absent passenger from one with data
        // before calling Passenger.CREATOR.
        parcel.writeInt(if (passenger == null) 0 else 1)
        if (passenger != null) {
            passenger.writeToParcel(parcel, flags)
        }
        // When present, passengers needs both the presence flag and a size, so an empty list
        // writes 1, 0 while null writes just 0.
        parcel.writeInt(if (passengers == null) 0 else 1)
        if (passengers != null) {
            parcel.writeInt(passengers.size)
            for (vsPassengers in passengers) {
                vsPassengers.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(priceType)
        parcel.writeString(sortBy)
        parcel.writeString(cacheKey)
        parcel.writeString(bestFare)
        parcel.writeString(meetingEventCode)
        // An agreement is written inline after its flag, and CorporateAgreement.CREATOR reads it
        // back directly.
        parcel.writeInt(if (selectedCorporateAgreement == null) 0 else 1)
        if (selectedCorporateAgreement != null) {
            selectedCorporateAgreement.writeToParcel(parcel, flags)
        }
        parcel.writeString(corporateSMTravelType)
        // The optional payment flags eCredit, eCert, companionCert, giftCert and eCoupon use the
        // same presence-then-value pair as LoyaltyMember, so true writes 1, 1, false writes 1, 0
        // and null writes 0.
        parcel.writeInt(if (eCredit == null) 0 else 1)
        if (eCredit != null) {
            parcel.writeInt(if (eCredit) 1 else 0)
        }
        parcel.writeInt(if (eCert == null) 0 else 1)
        if (eCert != null) {
            parcel.writeInt(if (eCert) 1 else 0)
        }
        parcel.writeInt(if (companionCert == null) 0 else 1)
        if (companionCert != null) {
            parcel.writeInt(if (companionCert) 1 else 0)
        }
        parcel.writeInt(if (giftCert == null) 0 else 1)
        if (giftCert != null) {
            parcel.writeInt(if (giftCert) 1 else 0)
        }
        parcel.writeString(ticketDesignatorCode)
        parcel.writeInt(if (eCoupon == null) 0 else 1)
        if (eCoupon != null) {
            parcel.writeInt(if (eCoupon) 1 else 0)
        }
        // Stored by enum name rather than ordinal, so reordering BookingFlow constants does not
        // change what is restored, but renaming a constant does.
        parcel.writeString(requestType.name)
        parcel.writeInt(if (loyaltyMember == null) 0 else 1)
        if (loyaltyMember != null) {
            loyaltyMember.writeToParcel(parcel, flags)
        }
        // isMerchExperience is non-null, so it is a single int with no presence flag, and it must
        // remain the last value written because the reader reads it last.
        parcel.writeInt(if (isMerchExperience) 1 else 0)
    }

    /**
     * No file descriptors are written, so zero is returned.
     */
    override fun describeContents(): Int {
        return 0
    }
}
