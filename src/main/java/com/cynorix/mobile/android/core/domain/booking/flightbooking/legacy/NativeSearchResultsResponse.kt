/*
 * Holds one flight search results response as a Gson-mapped data class that can also be passed
 * between Android components as a Parcelable. Gson fills the fields by name, using the
 * @SerializedName key wherever one is given. For the parcel, writeToParcel writes the fields in a
 * fixed order and the private Parcel constructor reads them back in exactly that order. Each
 * nullable object, list or Boolean is preceded by a presence int, 0 for null and 1 for a value.
 * Each list then carries its size before its elements, and each nested type is written and read
 * through its own writeToParcel and CREATOR.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NativeSearchResultsResponse(
    @Expose val origin: AirportInfo,
    @Expose val destination: AirportInfo,
    @Expose val badgesInfo: Badges?,
    @Expose val edocMessage: String?,
    @Expose @SerializedName("hasValidCoBrdsCrd")
    val hasValidCobrandsCard: Boolean?,
    @Expose val sortOptions: List<SortLink>?,
    @Expose val moreResult: SortLink?,
    @Expose val displayFareType: String?,
    @Expose var selectedDisplayFareType: String?,
    @Expose val prompt: String?,
    @Expose val currentSliceProgress: String?,
    @Expose val businessBooking: Boolean?,
    @Expose val reshop: Boolean?,
    @Expose val marketingBanners: List<MarketingBanner>,
    @Expose var itineraries: List<FlightItinerary>,
    @Expose @SerializedName("compareExperiencesResource")
    val compareExperiences: CompareExperiencesResource?,
    @Expose val currencyCode: String?,
    @Expose val discountTypeCode: String?,
    @Expose val shopType: String,
    @Expose val tripType: String,
    @Expose @SerializedName("availableBrandId")
    val availableBrands: List<SearchResultAvailableBrand>?,
    @Expose val shopTypeOptions: List<SortLink>?,
    @Expose val hasTravelPolicy: Boolean?,
    @Expose val searchCriteria: SearchShopCriteria,
    @Expose val messages: OtherAirlineMessages? = null,
    @Expose val legalCopy: LegalCopy? = null,
    var selectedBrand: String? = null,
    @Expose val corporateAgreementInfo: CorporateAgreementInfo? = null,
    @Expose val transactionId: String?
) : Parcelable {

    // Each `if (parcel.readInt() == 0) null` consumes the presence flag that writeToParcel wrote.
    // A nullable Boolean spans two ints: true is written as 1,1, false as 1,0 and null as a single
    // 0, so reading the wrong number of ints shifts every later field. shopType and tripType are
    // read with !!, so a null string at those positions throws.
    private constructor(parcel: Parcel) : this(
        AirportInfo.CREATOR.createFromParcel(parcel),
        AirportInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else Badges.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size ->
            ArrayList<SortLink>(size).apply {
                // The loop runs exactly the size read just before it, so a size of 0 yields an
                // empty list, not null.
                repeat(size) {
                    add(SortLink.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null
        else SortLink.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null
        else (parcel.readInt() != 0),
        parcel.readInt().let { size ->
            ArrayList<MarketingBanner>(size).apply {
                // marketingBanners is non-null, so no presence flag comes before this size; only
                // the element count is read.
                repeat(size) {
                    add(MarketingBanner.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<FlightItinerary>(size).apply {
                // itineraries follows the same size-then-elements layout as marketingBanners, with
                // no presence flag.
                repeat(size) {
                    add(FlightItinerary.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null
        else CompareExperiencesResource.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size ->
            ArrayList<SearchResultAvailableBrand>(size).apply {
                repeat(size) {
                    add(SearchResultAvailableBrand.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size ->
            ArrayList<SortLink>(size).apply {
                repeat(size) {
                    add(SortLink.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null
        else (parcel.readInt() != 0),
        SearchShopCriteria.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else OtherAirlineMessages.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else LegalCopy.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else CorporateAgreementInfo.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    // The write order must match the Parcel constructor read for read. A new field has to be added
    // at the same position in both, with the same flag and size convention, or every field after
    // it is read misaligned.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        origin.writeToParcel(parcel, flags)
        destination.writeToParcel(parcel, flags)
        if (badgesInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badgesInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(edocMessage)
        if (hasValidCobrandsCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the presence flag 1, the Boolean itself goes out as 1 or 0, and the reader
            // maps any nonzero value back to true.
            parcel.writeInt(if (hasValidCobrandsCard) 1 else 0)
        }
        if (sortOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader can presize its ArrayList and
            // know how many elements to read.
            parcel.writeInt(sortOptions.size)
            sortOptions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (moreResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            moreResult.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayFareType)
        parcel.writeString(selectedDisplayFareType)
        parcel.writeString(prompt)
        parcel.writeString(currentSliceProgress)
        if (businessBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (businessBooking) 1 else 0)
        }
        if (reshop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reshop) 1 else 0)
        }
        // There is no presence flag here because marketingBanners is non-null; the reader expects
        // the size immediately.
        parcel.writeInt(marketingBanners.size)
        marketingBanners.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(itineraries.size)
        itineraries.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (compareExperiences == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            compareExperiences.writeToParcel(parcel, flags)
        }
        parcel.writeString(currencyCode)
        parcel.writeString(discountTypeCode)
        // shopType and tripType are non-null, so writeString always writes a real string here,
        // which is what the reader's !! relies on.
        parcel.writeString(shopType)
        parcel.writeString(tripType)
        if (availableBrands == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableBrands.size)
            availableBrands.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (shopTypeOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shopTypeOptions.size)
            shopTypeOptions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (hasTravelPolicy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasTravelPolicy) 1 else 0)
        }
        // searchCriteria is non-null and is written without a flag, matching the unconditional
        // CREATOR call in the reader.
        searchCriteria.writeToParcel(parcel, flags)
        if (messages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messages.writeToParcel(parcel, flags)
        }
        if (legalCopy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            legalCopy.writeToParcel(parcel, flags)
        }
        // selectedBrand is written as a plain nullable string with no flag, because writeString
        // and readString already handle null.
        parcel.writeString(selectedBrand)
        if (corporateAgreementInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            corporateAgreementInfo.writeToParcel(parcel, flags)
        }
        // transactionId is the final field, so the reader's last readString must line up with this
        // write.
        parcel.writeString(transactionId)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeSearchResultsResponse> =
            object : Parcelable.Creator<NativeSearchResultsResponse> {
                override fun createFromParcel(parcel: Parcel): NativeSearchResultsResponse {
                    return NativeSearchResultsResponse(parcel)
                }

                // The array starts filled with nulls; the framework fills the slots as it
                // unparcels elements.
                override fun newArray(size: Int): Array<NativeSearchResultsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
