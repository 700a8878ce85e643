/*
 * Holds one flight shop search result that Gson fills from JSON and that Android can pass between
 * components through a hand-written Parcelable contract. Only @Expose fields take part in Gson
 * mapping, and @SerializedName maps three JSON keys to differently named properties. writeToParcel
 * writes every property in one fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order. Nullable lists, the nested resource and boxed values are
 * preceded by a 1 or 0 presence flag, and lists also by their size, so both methods must always
 * change together.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.LegalCopy
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.OtherAirlineMessages
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.PartnerLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY", "TooManyFunctions", "UNCHECKED_CAST")
data class FlightSearchShopResultsResponse(
    @Expose val availableBrands: List<Brand>?,
    @Expose val badgeInfo: List<BadgeInfo>?,
    @Expose var partnerLogos: List<PartnerLogo>? = null,
    @Expose val compareExperiencesResource: CompareExperiencesResource?,
    @Expose val disclaimerText: String?,
    @Expose val discountTypeCode: String? = null,
    @Expose val errors: List<ErrorDetail>?,
    @Expose @SerializedName("itinerary") var itineraries: List<ShoppingItinerary>?,
    @Expose val marketingBanners: List<BannerContent>?,
    @Expose val selectedSortOptionId: String?,
    @Expose val sortOptions: List<Link>?,
    @Expose val status: String?,
    @Expose val warnings: List<ErrorDetail>?,
    @Expose val shopTypeOptions: List<Link>?,
    @Expose @SerializedName("shopTypes") val shopOptions: List<Link>?,
    @Expose val shopType: String?,
    @Expose var selectedDisplayFareType: String?,
    @Expose val sortableOptionId: String?,
    @Expose val compareExperiences: Boolean,
    @Expose val links: List<Link>?,
    @Expose val legalCopy: LegalCopy? = null,
    @Expose val messages: OtherAirlineMessages? = null,
    @Expose val currentSliceProgress: String?,
    @Expose @SerializedName("hasValidCoBrdsCrd") val hasValidCobrandsCard: Boolean?,
    @Expose val businessBooking: Boolean?,
    @Expose val hasTravelPolicy: Boolean?,
    @Expose val corporateSMTravelType: String?,
    @Expose val corporateName: String?,
    @Expose val transactionId: String?,
    @Expose val currencyCode: String?,
    @Expose val sliceIndex: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightSearchShopResultsResponse> {
            // Assumes the parcel is positioned at the start of data written by writeToParcel. Any
            // other layout misreads every later field.
            override fun createFromParcel(parcel: Parcel) = FlightSearchShopResultsResponse(parcel)
            // Returns a null-filled array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<FlightSearchShopResultsResponse?> = arrayOfNulls(size)
        }
    }

    // Each argument consumes parcel data in the same order writeToParcel produced it. For a list,
    // a flag of 0 gives null and no size is read. A flag of 1 followed by size 2 reads two
    // parcelables. The cast to List<T> does not check elements, so a null element read back stays
    // in the list. compareExperiencesResource is rebuilt through its own CREATOR because it was
    // written inline. legalCopy and messages rely on readParcelable, which handles null itself.
    // This class's loader is used to resolve element classes.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<Brand?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<Brand>,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<BadgeInfo?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<BadgeInfo>,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<PartnerLogo?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<PartnerLogo>,
        if (parcel.readInt() == 0) null
        else CompareExperiencesResource.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<ErrorDetail?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<ErrorDetail>,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<ShoppingItinerary?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<ShoppingItinerary>,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<BannerContent?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<BannerContent>,
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<Link?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<Link>,
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<ErrorDetail?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<ErrorDetail>,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<Link?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<Link>,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<Link?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<Link>,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size -> ArrayList<Link?>(size).apply { repeat(size) { add(parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader)) } } } as List<Link>,
        parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader),
        parcel.readParcelable(FlightSearchShopResultsResponse::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()!= 0,
        if (parcel.readInt() == 0) null else parcel.readInt()!= 0,
        if (parcel.readInt() == 0) null else parcel.readInt()!= 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // Returns 0 because no file descriptors are written.
    override fun describeContents() = 0

    // Write order here is the read order in the Parcel constructor. Reordering, adding or removing
    // a line requires the same change there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes a single 0. A list of two writes 1, 2, then each element with its
        // class name through writeParcelable. An empty list writes 1, 0 and reads back as an empty
        // list, not null.
        availableBrands?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        badgeInfo?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        partnerLogos?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        // The resource writes its fields directly with no class name. That is why reading must go
        // through CompareExperiencesResource.CREATOR rather than readParcelable.
        compareExperiencesResource?.run { parcel.writeInt(1); writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        // writeString accepts null and readString returns it, so strings need no presence flag.
        parcel.writeString(disclaimerText)
        parcel.writeString(discountTypeCode)
        errors?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        // itineraries is a var, so whatever list it holds when writing begins is what gets
        // written.
        itineraries?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        marketingBanners?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(selectedSortOptionId)
        sortOptions?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(status)
        warnings?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        shopTypeOptions?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        shopOptions?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(shopType)
        parcel.writeString(selectedDisplayFareType)
        parcel.writeString(sortableOptionId)
        // compareExperiences is non-null, so it is written as 1 or 0 with no presence flag. It is
        // read back as readInt() != 0.
        parcel.writeInt(if (compareExperiences) 1 else 0)
        links?.run { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        // writeParcelable writes a null marker itself when legalCopy is null, so no separate flag
        // precedes it.
        parcel.writeParcelable(legalCopy, flags)
        parcel.writeParcelable(messages, flags)
        parcel.writeString(currentSliceProgress)
        // A nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0. This keeps false distinct from null when read back.
        hasValidCobrandsCard?.run { parcel.writeInt(1); parcel.writeInt(if (this) 1 else 0) } ?: parcel.writeInt(0)
        businessBooking?.run { parcel.writeInt(1); parcel.writeInt(if (this) 1 else 0) } ?: parcel.writeInt(0)
        hasTravelPolicy?.run { parcel.writeInt(1); parcel.writeInt(if (this) 1 else 0) } ?: parcel.writeInt(0)
        // These four strings are read back by four consecutive readString calls, so their relative
        // order matters as much as the lists' order.
        parcel.writeString(corporateSMTravelType)
        parcel.writeString(corporateName)
        parcel.writeString(transactionId)
        parcel.writeString(currencyCode)
        // A null sliceIndex writes 0. An index of 3 writes 1 then 3, so an index of 0 still reads
        // back as 0 rather than null.
        sliceIndex?.run { parcel.writeInt(1); parcel.writeInt(this) }?: parcel.writeInt(0)
    }

}
