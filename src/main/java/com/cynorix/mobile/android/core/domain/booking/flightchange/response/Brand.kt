/*
 * Holds one fare brand entry from a flight-change response, filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel flattens every property into a Parcel
 * in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order. The two
 * methods must therefore stay in step: adding, removing or reordering a property means making the
 * same change in both, or every later value is read from the wrong position. Nested Product,
 * MinimumOfferPrice and leg-status objects write and read themselves through their own
 * writeToParcel and CREATOR.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Brand(
    @Expose
    @SerializedName("brandBckColor")
    val brandBackgroundColor: String?,

    @Expose
    val brandGradientAngle: String?,

    @Expose
    val brandGradientColorEnd: String?,

    @Expose
    val brandGradientColorStart: String?,

    @Expose
    val brandGroupName: String?,

    @Expose
    val brandId: String?,

    @Expose
    val brandName: String?,

    @Expose
    val shortBrand: String?,

    @Expose
    val cabinBullets: String?,

    @Expose
    @SerializedName("cos")
    val classOfServiceCode: String?,

    @Expose
    val deltaProduct: Boolean?,

    @Expose
    val displayBrandGradient: Boolean?,

    @Expose
    val displayFareDetailsPopup: Boolean?,

    @Expose
    @SerializedName("displayPEUpsellModal")
    val displayPersonalEngineUpsellModal: Boolean?,

    @Expose
    val dominantLeg: Boolean = false,

    @Expose
    val flightLegId: String?,

    @Expose
    val flightSegmentId: String?,

    @Expose
    val flightSegmentNum: String?,

    @Expose
    val isBasicEconomy: Boolean?,

    @Expose
    val priority: String?,

    @Expose
    val product: Product?,

    @Expose
    val showProductModal: Boolean?,

    @Expose
    val tripId: String?,

    @Expose
    val mobileDarkBrandIcon: String?,

    @Expose
    val dominantSegmentBrandId: String? = null,

    @Expose
    val typeCode: String?,

    @Expose
    val minimumOfferPrice: MinimumOfferPrice?,

    @Expose
    val note: String? = "",

    @Expose
    val dlbrandId: String?,

    @Expose
    val globalUpgradeCertificateLegStatus: List<GlobalUpgradeCertificateLegStatus>? = null,

    @Expose
    val regionalUpgradeCertificateLegStatus: List<GlobalUpgradeCertificateLegStatus>? = null,

    @Expose
    val brandPrimaryName: String?,

    @Expose
    val fareCellBrandDisplayName: String?,

    @Expose
    val coreBrand: String? = null,

    @Expose
    val brandIndex: Int? = 0

) : Parcelable {
    // Returns 0 because no property holds a file descriptor.
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag here, because Parcel.writeString records null itself and
        // readString returns it as null.
        dest.writeString(brandBackgroundColor)
        dest.writeString(brandGradientAngle)
        dest.writeString(brandGradientColorEnd)
        dest.writeString(brandGradientColorStart)
        dest.writeString(brandGroupName)
        dest.writeString(brandId)
        dest.writeString(brandName)
        dest.writeString(shortBrand)
        dest.writeString(cabinBullets)
        dest.writeString(classOfServiceCode)
        // A nullable Boolean takes one or two ints. For example, null writes 0, false writes 1
        // then 0, and true writes 1 then 1.
        if (deltaProduct == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (deltaProduct) 1 else 0)
        }
        if (displayBrandGradient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (displayBrandGradient) 1 else 0)
        }
        if (displayFareDetailsPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (displayFareDetailsPopup) 1 else 0)
        }
        if (displayPersonalEngineUpsellModal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (displayPersonalEngineUpsellModal) 1 else 0)
        }
        // dominantLeg is non-nullable, so it is written as a single int with no presence flag, and
        // the reader must not expect one.
        dest.writeInt(if (dominantLeg) 1 else 0)
        dest.writeString(flightLegId)
        dest.writeString(flightSegmentId)
        dest.writeString(flightSegmentNum)
        if (isBasicEconomy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBasicEconomy) 1 else 0)
        }
        dest.writeString(priority)
        // After the flag, Product writes its own fields. The reader hands the same Parcel position
        // to Product.CREATOR, so Product's write and read must also agree with each other.
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
        if (showProductModal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showProductModal) 1 else 0)
        }
        dest.writeString(tripId)
        dest.writeString(mobileDarkBrandIcon)
        dest.writeString(dominantSegmentBrandId)
        dest.writeString(typeCode)
        if (minimumOfferPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            minimumOfferPrice.writeToParcel(dest, flags)
        }
        // The default of "" applies only when the constructor argument is omitted. A null note is
        // written as null and comes back as null, because createFromParcel always passes the value
        // it reads.
        dest.writeString(note)
        dest.writeString(dlbrandId)
        // Lists are written as a presence flag, then the size, then each element in order. For
        // example, a two-item list writes 1, 2, item, item, while an empty list writes 1, 0 and
        // stays distinct from null.
        if (globalUpgradeCertificateLegStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(globalUpgradeCertificateLegStatus.size)
            for (i in globalUpgradeCertificateLegStatus) {
                i.writeToParcel(dest, flags)
            }
        }
        // This list uses the same element type and layout as the global list, and it must come
        // after that list because the reader consumes them in this order.
        if (regionalUpgradeCertificateLegStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(regionalUpgradeCertificateLegStatus.size)
            for (i in regionalUpgradeCertificateLegStatus) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(brandPrimaryName)
        dest.writeString(fareCellBrandDisplayName)
        dest.writeString(coreBrand)
        // Like note, the default of 0 is not used on the way back: a null brandIndex writes only
        // the flag 0 and is restored as null.
        if (brandIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brandIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Brand> {
            // Kotlin evaluates named arguments in the order they are written at the call site.
            // That is why this argument list must follow the order of the writes, not the order of
            // the constructor parameters.
            override fun createFromParcel(parcel: Parcel) = Brand(
                brandBackgroundColor = parcel.readString(),
                brandGradientAngle = parcel.readString(),
                brandGradientColorEnd = parcel.readString(),
                brandGradientColorStart = parcel.readString(),
                brandGroupName = parcel.readString(),
                brandId = parcel.readString(),
                brandName = parcel.readString(),
                shortBrand = parcel.readString(),
                cabinBullets = parcel.readString(),
                classOfServiceCode = parcel.readString(),
                deltaProduct = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                displayBrandGradient = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                displayFareDetailsPopup = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                displayPersonalEngineUpsellModal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                dominantLeg = parcel.readInt() != 0,
                flightLegId = parcel.readString(),
                flightSegmentId = parcel.readString(),
                flightSegmentNum = parcel.readString(),
                isBasicEconomy = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                priority = parcel.readString(),
                product = if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(
                    parcel
                ),
                showProductModal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                tripId = parcel.readString(),
                mobileDarkBrandIcon = parcel.readString(),
                dominantSegmentBrandId = parcel.readString(),
                typeCode = parcel.readString(),
                minimumOfferPrice = if (parcel.readInt() == 0) null else MinimumOfferPrice.CREATOR.createFromParcel(
                    parcel
                ),
                note = parcel.readString(),
                dlbrandId = parcel.readString(),
                globalUpgradeCertificateLegStatus = if (parcel.readInt() == 0) null else {
                    // The count is read only after a presence flag of 1. It tells how many element
                    // records follow in the Parcel.
                    val count = parcel.readInt()
                    // The count is used as the initial capacity, and exactly count elements are
                    // read, each delegating to the element's own CREATOR.
                    ArrayList<GlobalUpgradeCertificateLegStatus>(count).apply {
                        for (i in 0 until count) {
                            add(GlobalUpgradeCertificateLegStatus.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                regionalUpgradeCertificateLegStatus = if (parcel.readInt() == 0) null else {
                    // This block repeats the global list's read for the regional list, which is
                    // also built from GlobalUpgradeCertificateLegStatus elements.
                    val count = parcel.readInt()
                    ArrayList<GlobalUpgradeCertificateLegStatus>(count).apply {
                        for (i in 0 until count) {
                            add(GlobalUpgradeCertificateLegStatus.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                brandPrimaryName = parcel.readString(),
                fareCellBrandDisplayName = parcel.readString(),
                coreBrand = parcel.readString(),
                brandIndex = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            // Returns an array of the requested size, filled with nulls, for the platform to
            // populate when unparceling Brand arrays.
            override fun newArray(size: Int) = arrayOfNulls<Brand?>(size)
        }
    }
}
