/*
 * Holds one brand's content from a Gson-parsed booking response and lets it travel through Android
 * Parcels. Gson fills only @Expose properties, and two properties take JSON keys that differ from
 * their names. writeToParcel emits id and sections, then for each of the ten nullable parts a 1 or
 * 0 presence int followed, when 1, by that part's own data. The private Parcel constructor reads
 * back in exactly that order, so adding, removing or reordering a property means changing both
 * together.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Brands(
    @Expose val id: String,
    @Expose val sections: String,
    @Expose val shortBrandDescription: ContentTextData?,
    @Expose val brandSuperHeader: ContentTextData?,
    @Expose val disclaimer: ContentTextData?,
    @Expose val shortBrandPrimaryName: ContentTextData?,
    @Expose val termsandconditions: Termsandconditions?,
    @Expose val mobileHeroImage: MobileHeroImage?,
    @Expose val seatExperience: SeatExperience?,
    @Expose val mediaExperience: MediaExperience?,
    @Expose @SerializedName("mobileInteractiveSeatImage1") val mobileSeatExperienceImage: MobileSeatExperienceImage?,
    @Expose @SerializedName("mobileMediaExpImage") val mobileMediaExperienceImage: MobileMediaExperienceImage?
) :
    Parcelable {
    /**
     * Reads id and sections as non-null strings, then each presence flag: 0 gives null, and any
     * other value decodes the part with its CREATOR from the same position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ContentTextData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContentTextData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContentTextData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContentTextData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Termsandconditions.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MobileHeroImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SeatExperience.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MediaExperience.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MobileSeatExperienceImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MobileMediaExperienceImage.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with only disclaimer set, the part section is 0, 0, 1, the disclaimer's data, then
     * seven 0s.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sections)
        // Each nested part's writeToParcel must write exactly what its CREATOR reads, or every
        // later flag in this parcel is read at the wrong offset.
        if (shortBrandDescription != null) {
            parcel.writeInt(1)
            shortBrandDescription.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (brandSuperHeader != null) {
            parcel.writeInt(1)
            brandSuperHeader.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (disclaimer != null) {
            parcel.writeInt(1)
            disclaimer.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (shortBrandPrimaryName != null) {
            parcel.writeInt(1)
            shortBrandPrimaryName.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (termsandconditions != null) {
            parcel.writeInt(1)
            termsandconditions.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (mobileHeroImage != null) {
            parcel.writeInt(1)
            mobileHeroImage.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (seatExperience != null) {
            parcel.writeInt(1)
            seatExperience.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (mediaExperience != null) {
            parcel.writeInt(1)
            mediaExperience.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (mobileSeatExperienceImage != null) {
            parcel.writeInt(1)
            mobileSeatExperienceImage.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (mobileMediaExperienceImage != null) {
            parcel.writeInt(1)
            mobileMediaExperienceImage.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR gives Brands the static CREATOR field Android looks up when
     * unparcelling, and lets BrandsAndProducts call Brands.CREATOR directly.
     */
    companion object CREATOR : Parcelable.Creator<Brands> {
        override fun createFromParcel(parcel: Parcel): Brands {
            return Brands(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Brands?> {
            return arrayOfNulls(size)
        }
    }
}
