/*
 * Carries one upsell offer between Android components: Gson fills the exposed fields from JSON,
 * and the hand-written Parcelable code flattens and rebuilds the object. writeToParcel and
 * Creator.createFromParcel form a strict pair, so both must read and write fields in the same
 * order with the same encoding. Lists are written as a count followed by their items. Nullable
 * nested objects get a 0/1 presence flag first, so the reader knows whether to decode them.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.ContentTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ShopUpsellResponse(
    @Expose
    val id: String,
    @Expose
    val upsellId: String,
    @Expose
    val upsellSolutionId: String,
    @Expose
    val secondarySolutionRefIds: List<UpsellBrand>,
    @Expose val fareType: String,
    @Expose val shortBrandPrimaryName: ContentTextData,
    @Expose val brandPrimaryName: ContentTextData?,
    @Expose val isBasicEconomy: Boolean?,
    @Expose val brandGradientColorStart: String,
    @Expose val brandGradientColorEnd: String,
    @Expose val brandGradientAngle: String,
    @Expose val seatExperience: SeatExperience?,
    @Expose
    @SerializedName("upsellCompare")
    val upsellCompare: ArrayList<UpsellCompare>,
    @Expose
    @SerializedName("tandc")
    val tandc: Tandc,
    @Expose
    val productmodal: Productmodal?,
    @Expose val mobileUpsellImage: MobileUpsellImage?,
    @Expose val solutionId: String?,
    @Expose val merchSecondarySolutionRefIds: List<UpsellBrand>? = null
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Any change to the field order here needs the same change in createFromParcel, or every later
     * read lands on the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(upsellId)
        parcel.writeString(upsellSolutionId)
        // The size comes first so the reader knows how many items to decode; two brands give the
        // int 2, then two UpsellBrand records.
        parcel.writeInt(secondarySolutionRefIds.size)
        for (item in secondarySolutionRefIds) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(fareType)
        shortBrandPrimaryName.writeToParcel(parcel, flags)
        // Presence flag: 0 means null and nothing follows, 1 means a ContentTextData record
        // follows.
        if (brandPrimaryName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brandPrimaryName.writeToParcel(parcel, flags)
        }
        // The nullable Boolean takes up to two ints: null writes 0, true writes 1,1 and false
        // writes 1,0.
        if (isBasicEconomy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBasicEconomy) 1 else 0)
        }
        parcel.writeString(brandGradientColorStart)
        parcel.writeString(brandGradientColorEnd)
        parcel.writeString(brandGradientAngle)
        if (seatExperience == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seatExperience.writeToParcel(parcel, flags)
        }
        // The count here must match the number of UpsellCompare records written, because the
        // reader loops exactly that many times.
        parcel.writeInt(upsellCompare.size)
        for (item in upsellCompare) {
            item.writeToParcel(parcel, flags)
        }
        tandc.writeToParcel(parcel, flags)
        if (productmodal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productmodal.writeToParcel(parcel, flags)
        }
        if (mobileUpsellImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mobileUpsellImage.writeToParcel(parcel, flags)
        }
        // solutionId has no presence flag, because Parcel.writeString accepts null and readString
        // returns it unchanged.
        parcel.writeString(solutionId)
        // The flag is written before the count, so null (0) stays distinct from an empty list (1
        // then 0) after a round trip.
        if (merchSecondarySolutionRefIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchSecondarySolutionRefIds.size)
            for (item in merchSecondarySolutionRefIds) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Decodes fields in exactly the order writeToParcel wrote them and then calls the primary
     * constructor.
     */
    class Creator : Parcelable.Creator<ShopUpsellResponse> {
        override fun createFromParcel(parcel: Parcel): ShopUpsellResponse {
            // The !! assertions match the non-null String properties; a null string in the parcel
            // throws NullPointerException here.
            val id = parcel.readString()!!
            val upsellId = parcel.readString()!!
            val upsellSolutionId = parcel.readString()!!
            val secondaryCount = parcel.readInt()
            // The list is pre-sized to the written count, and that count also drives the repeat
            // loop below.
            val secondarySolutionRefIds = ArrayList<UpsellBrand>(secondaryCount)
            repeat(secondaryCount) {
                secondarySolutionRefIds.add(UpsellBrand.CREATOR.createFromParcel(parcel))
            }
            val fareType = parcel.readString()!!
            val shortBrandPrimaryName = ContentTextData.CREATOR.createFromParcel(parcel)
            val brandPrimaryName =
                if (parcel.readInt() == 0) null else ContentTextData.CREATOR.createFromParcel(parcel)
            // A first int of 0 yields null; otherwise the second int decides, with any non-zero
            // value read as true.
            val isBasicEconomy =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val brandGradientColorStart = parcel.readString()!!
            val brandGradientColorEnd = parcel.readString()!!
            val brandGradientAngle = parcel.readString()!!
            val seatExperience =
                if (parcel.readInt() == 0) null else SeatExperience.CREATOR.createFromParcel(parcel)
            val upsellCompareCount = parcel.readInt()
            val upsellCompare = ArrayList<UpsellCompare>(upsellCompareCount)
            repeat(upsellCompareCount) {
                upsellCompare.add(UpsellCompare.CREATOR.createFromParcel(parcel))
            }
            val tandc = Tandc.CREATOR.createFromParcel(parcel)
            val productmodal =
                if (parcel.readInt() == 0) null else Productmodal.CREATOR.createFromParcel(parcel)
            val mobileUpsellImage =
                if (parcel.readInt() == 0) null else MobileUpsellImage.CREATOR.createFromParcel(parcel)
            val solutionId = parcel.readString()
            // This mirrors the flag-then-count layout, so a 1,0 sequence rebuilds an empty list
            // rather than null.
            val merchSecondarySolutionRefIds = if (parcel.readInt() == 0) {
                null
            } else {
                val merchCount = parcel.readInt()
                ArrayList<UpsellBrand>(merchCount).apply {
                    repeat(merchCount) {
                        add(UpsellBrand.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            return ShopUpsellResponse(
                id,
                upsellId,
                upsellSolutionId,
                secondarySolutionRefIds,
                fareType,
                shortBrandPrimaryName,
                brandPrimaryName,
                isBasicEconomy,
                brandGradientColorStart,
                brandGradientColorEnd,
                brandGradientAngle,
                seatExperience,
                upsellCompare,
                tandc,
                productmodal,
                mobileUpsellImage,
                solutionId,
                merchSecondarySolutionRefIds
            )
        }

        /**
         * The Parcelable framework uses this to allocate typed arrays when it unparcels arrays of
         * this class.
         */
        override fun newArray(size: Int): Array<ShopUpsellResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopUpsellResponse> = Creator()
    }
}
