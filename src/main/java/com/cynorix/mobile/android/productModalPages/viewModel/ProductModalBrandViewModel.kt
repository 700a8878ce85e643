package com.cynorix.mobile.android.productModalPages.viewModel

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.Expose

/**
 * One brand page of the product modal: its texts and hero image, then its seat and media
 * experiences. Read from a parcel in the order ProductExperienceMapping writes it.
 */
open class ProductModalBrandViewModel(
    @Expose val id: String,
    @Expose val superHeader: String?,
    @Expose val name: String?,
    @Expose val description: String?,
    @Expose val disclaimer: String?,
    @Expose val imageUrl: String?,
    @Expose val seatExperience: SeatExperienceViewModel?,
    @Expose val mediaExperience: MediaExperienceViewModel?,
) : Parcelable {

    /** The seat section shows only when the brand has seat content. */
    val seatExperienceVisibility: Int
        get() = if (seatExperience?.hasContent() == true) View.VISIBLE else View.GONE

    /** The media section shows only when the brand has media content. */
    val mediaSectionVisibility: Int
        get() = if (mediaExperience?.hasContent() == true) View.VISIBLE else View.GONE

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(superHeader)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(disclaimer)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(seatExperience, flags)
        parcel.writeParcelable(mediaExperience, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProductModalBrandViewModel> {
        override fun createFromParcel(parcel: Parcel): ProductModalBrandViewModel {
            val loader = ProductModalBrandViewModel::class.java.classLoader
            return ProductModalBrandViewModel(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
            )
        }

        override fun newArray(size: Int): Array<ProductModalBrandViewModel?> = arrayOfNulls(size)
    }
}
