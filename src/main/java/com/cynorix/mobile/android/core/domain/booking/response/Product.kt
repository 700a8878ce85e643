/*
 * Holds one bookable product from a booking response, which Gson fills from JSON and which moves
 * between Android components as a Parcelable. Every field is marked @Expose for Gson, and
 * @SerializedName maps JSON keys such as "gucTitle" or "longDesc" onto differently named
 * properties. writeToParcel flattens the fields in one fixed order, putting an int flag before
 * each nullable nested object, and Creator.createFromParcel reads them back in exactly that order.
 * Products nest, because the product list holds child Products that are written and read by these
 * same methods in turn.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Product(
    @field:Expose val category: String?,
    @field:Expose val iataServiceCode: String?,
    @field:Expose val id: String?,
    @field:Expose @field:SerializedName("imageURL") val imageUrl: String?,
    @field:Expose @field:SerializedName("longDesc") val longDescription: String?,
    @field:Expose val name: String?,
    @field:Expose val priceableIn: List<String?>?,
    @field:Expose val product: List<Product>?,
    @field:Expose val productIconId: String?,
    @field:Expose val rankOrder: List<String?>?,
    @field:Expose @field:SerializedName("shortDesc") val shortDescription: String?,
    @field:Expose val subTypeCode: String?,
    @field:Expose val typeCode: String?,
    @field:Expose val description: Disclaimer?,
    @field:Expose val mobileDarkProductIcon: MobileDarkProductIcon?,
    @field:Expose @field:SerializedName("gucTitle") val upgradeCertificateAvailability: UpgradeCertificateAvailability?,
    @field:Expose @field:SerializedName("eligibilityText") val eligibilityTitleText: EligibilityText?,
    @field:Expose @field:SerializedName("eligibilityDescription") val eligibilityDescriptionText: EligibilityDescription?,
    @field:Expose @field:SerializedName("gucRucRequestText") val requestTitleText: RequestTitle?,
    @field:Expose @field:SerializedName("gucRucRequestDescription") val requestDescriptionText: RequestDescription?,
    @field:Expose @field:SerializedName("mobileDisclaimer") val mobileDisclaimerText:MobileDisclaimer?

) : Parcelable {
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * The write order here is the parcel's format, and Creator.createFromParcel must read in the
     * same order. Adding, removing or reordering a field in only one of the two methods shifts
     * every later read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(iataServiceCode)
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(longDescription)
        dest.writeString(name)
        // writeStringList records a null list as length -1, so createStringArrayList gives null
        // back instead of an empty list.
        dest.writeStringList(priceableIn)
        // Flag 0 means the list was null and nothing more is written for it. Flag 1 is followed by
        // the count and then each child in full. An empty list therefore writes 1 and then 0, and
        // it comes back as an empty list, not as null.
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(product.size)
            // Each child writes its whole layout, including its own children, so a tree of
            // products is written depth first in one stream.
            for (item: Product in product) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(productIconId)
        dest.writeStringList(rankOrder)
        dest.writeString(shortDescription)
        dest.writeString(subTypeCode)
        dest.writeString(typeCode)
        // The same 0 or 1 flag comes before each of the eight nested objects below, which lets the
        // reader know whether to call that type's CREATOR.
        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }
        if (mobileDarkProductIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mobileDarkProductIcon.writeToParcel(dest, flags)
        }
        if (upgradeCertificateAvailability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            upgradeCertificateAvailability.writeToParcel(dest, flags)
        }
        if (eligibilityTitleText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            eligibilityTitleText.writeToParcel(dest, flags)
        }
        if (eligibilityDescriptionText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            eligibilityDescriptionText.writeToParcel(dest, flags)
        }
        if (requestTitleText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requestTitleText.writeToParcel(dest, flags)
        }
        if (requestDescriptionText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requestDescriptionText.writeToParcel(dest, flags)
        }
        if (mobileDisclaimerText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mobileDisclaimerText.writeToParcel(dest, flags)
        }
    }

    /**
     * Rebuilds a Product by reading values in the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            val category = parcel.readString()
            val iataServiceCode = parcel.readString()
            val id = parcel.readString()
            val imageUrl = parcel.readString()
            // This value is the long description; it is passed into the longDescription position
            // of the constructor below.
            val description = parcel.readString()
            val name = parcel.readString()
            val priceableIn = parcel.createStringArrayList()
            var product: ArrayList<Product>? = null
            // Reads the null flag first. Only when it is nonzero does it read the count and that
            // many children, matching the 1, size, items layout on the write side.
            if (parcel.readInt() != 0) {
                val productArr = parcel.readInt()
                // Sets the list's starting capacity to the recorded count, so two children give a
                // list sized for two.
                product = ArrayList(productArr)
                for (i in 0 until productArr) {
                    // Reads each child through the shared CREATOR, so nested products are rebuilt
                    // by this same method recursively.
                    product.add(CREATOR.createFromParcel(parcel))
                }
            }
            val productIconId = parcel.readString()
            val rankOrder = parcel.createStringArrayList()
            val shortDescription = parcel.readString()
            val subTypeCode = parcel.readString()
            val typeCode = parcel.readString()
            var disclaimer: Disclaimer? = null
            // Each flag check mirrors the matching write. A flag of 0 leaves the field null and
            // reads nothing more for it.
            if (parcel.readInt() != 0) {
                disclaimer = Disclaimer.CREATOR.createFromParcel(parcel)
            }
            var icon: MobileDarkProductIcon? = null
            if (parcel.readInt() != 0) {
                icon = MobileDarkProductIcon.CREATOR.createFromParcel(parcel)
            }
            var certificate: UpgradeCertificateAvailability? = null
            if (parcel.readInt() != 0) {
                certificate = UpgradeCertificateAvailability.CREATOR.createFromParcel(parcel)
            }
            var eligibility: EligibilityText? = null
            if (parcel.readInt() != 0) {
                eligibility = EligibilityText.CREATOR.createFromParcel(parcel)
            }
            var eligibilityDescription: EligibilityDescription? = null
            if (parcel.readInt() != 0) {
                eligibilityDescription = EligibilityDescription.CREATOR.createFromParcel(parcel)
            }
            var requestTitle: RequestTitle? = null
            if (parcel.readInt() != 0) {
                requestTitle = RequestTitle.CREATOR.createFromParcel(parcel)
            }
            var requestDescription: RequestDescription? = null
            if (parcel.readInt() != 0) {
                requestDescription = RequestDescription.CREATOR.createFromParcel(parcel)
            }
            var mobileDisclaimerTitle: MobileDisclaimer? = null
            if (parcel.readInt() != 0) {
                mobileDisclaimerTitle = MobileDisclaimer.CREATOR.createFromParcel(parcel)
            }
            // The arguments are passed by position, so their order has to match the constructor's
            // order of parameters.
            val product1 =
                Product(
                    category,
                    iataServiceCode,
                    id,
                    imageUrl,
                    description,
                    name,
                    priceableIn,
                    product,
                    productIconId,
                    rankOrder,
                    shortDescription,
                    subTypeCode,
                    typeCode,
                    disclaimer,
                    icon,
                    certificate,
                    eligibility,
                    eligibilityDescription,
                    requestTitle,
                    requestDescription,
                    mobileDisclaimerTitle

                )
            return product1
        }

        /**
         * Gives an array of nulls of the requested size, for the platform's handling of Parcelable
         * arrays.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }
}
