/*
 * Holds one fare brand offered in a flight search result, filled from JSON by Gson (fields marked
 * with Expose, and the fare type accepted under either "selectedFareType" or
 * "selectedDisplayFareType") and moved between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel share one fixed field order, so the reader's positional constructor
 * arguments line up only while both sides list fields identically. Nullable Booleans and the
 * optional MinOfferPrice carry a leading presence int, and the overlay image list carries a
 * leading count.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.flightdetails.FareOverlayImage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResultAvailableBrand(
    @Expose val brandId: String?,
    @Expose val brandName: String?,
    @Expose val typeCode: String?,
    @Expose val defaultBrand: Boolean?,
    @Expose val hideBrand: Boolean?,
    @Expose val basicEconomy: Boolean?,
    @Expose val priceType: String?,
    @Expose @SerializedName(alternate = ["selectedDisplayFareType"], value = "selectedFareType") val selectedDisplayFareType: String?,
    @Expose val refundable: Boolean?,
    @Expose val brandBckColor: String?,
    @Expose val brandGradientColorStart: String?,
    @Expose val brandGradientColorEnd: String?,
    @Expose val brandGradientAngle: String?,
    @Expose val displayBrandGradient: String?,
    @Expose val overlayIconId: String?,
    @Expose val overlayIconUrl: String?,
    @Expose val priority: String?,
    @Expose val overlaySubText: String?,
    @Expose val overlayImageSet: List<FareOverlayImage>,
    @Expose val dominantSegmentBrandId: String?,
    @Expose val minOfferPrice: MinOfferPrice?
) : Parcelable {

    /**
     * Any field added, removed or reordered here must change createFromParcel in the same
     * position, or every later read shifts onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        parcel.writeString(typeCode)
        // A nullable Boolean is written as a flag then a value: null writes just 0, true writes
        // 1,1 and false writes 1,0; the reader takes the second int only when the flag is nonzero.
        if (defaultBrand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultBrand) 1 else 0)
        }

        if (hideBrand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideBrand) 1 else 0)
        }

        if (basicEconomy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (basicEconomy) 1 else 0)
        }

        parcel.writeString(priceType)
        parcel.writeString(selectedDisplayFareType)
        if (refundable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (refundable) 1 else 0)
        }


        parcel.writeString(brandBckColor)
        parcel.writeString(brandGradientColorStart)
        parcel.writeString(brandGradientColorEnd)
        parcel.writeString(brandGradientAngle)
        parcel.writeString(displayBrandGradient)
        parcel.writeString(overlayIconId)
        parcel.writeString(overlayIconUrl)
        parcel.writeString(priority)
        parcel.writeString(overlaySubText)
        // The count comes first so the reader knows how many elements to read; an empty list
        // writes 0 and nothing else.
        parcel.writeInt(overlayImageSet.size)
        overlayImageSet.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(dominantSegmentBrandId)
        // MinOfferPrice writes its fields inline through its own writeToParcel rather than
        // writeParcelable, so no class name is stored and the reader must call
        // MinOfferPrice.CREATOR directly.
        if (minOfferPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            minOfferPrice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultAvailableBrand> {
        /**
         * The suppression covers the cast of the ArrayList<FareOverlayImage?> built below to
         * List<FareOverlayImage>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SearchResultAvailableBrand {
            // Arguments are read strictly in the order writeToParcel wrote them, so their position
            // in this call is what maps each value to its property.
            return SearchResultAvailableBrand(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<FareOverlayImage?>(size).apply {
                        for (i in 0 until size) {
                            // writeParcelable stores each element's class name, and this class
                            // loader is used to resolve that name to a creator when reading it
                            // back.
                            add(parcel.readParcelable(SearchResultAvailableBrand::class.java.classLoader))
                        }
                    }
                } as List<FareOverlayImage>,
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else MinOfferPrice.CREATOR.createFromParcel(parcel) }
            )
        }

        /**
         * Returns an array of nulls sized for the framework to fill.
         */
        override fun newArray(size: Int): Array<SearchResultAvailableBrand?> {
            return arrayOfNulls(size)
        }
    }
}
