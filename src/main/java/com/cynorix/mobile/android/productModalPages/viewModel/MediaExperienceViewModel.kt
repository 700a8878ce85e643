package com.cynorix.mobile.android.productModalPages.viewModel

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.cynorix.mobile.android.core.domain.booking.response.ContentTextData
import com.google.gson.annotations.Expose

/**
 * A brand's media (entertainment) experience in the product modal: header, description, bullet
 * texts and image. Read from a parcel in the order ProductExperienceMapping writes it.
 */
class MediaExperienceViewModel(
    @Expose val header: String?,
    @Expose val description: String?,
    @Expose val bulletTexts: List<ContentTextData>?,
    @Expose val imageUrl: String?,
) : Parcelable {

    /** One bullet row per text. */
    val bullets: List<CustomBulletViewModel>
        get() = bulletTexts.orEmpty().map { CustomBulletViewModel(it.text ?: "") }

    /** The image shows only when there is a url. */
    val imageVisibility: Int
        get() = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

    /** True when there is anything to show. */
    fun hasContent(): Boolean =
        !header.isNullOrEmpty() || !description.isNullOrEmpty() || !bulletTexts.isNullOrEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(description)
        parcel.writeTypedList(bulletTexts)
        parcel.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<MediaExperienceViewModel> {
        override fun createFromParcel(parcel: Parcel): MediaExperienceViewModel =
            MediaExperienceViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(ContentTextData.CREATOR),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<MediaExperienceViewModel?> = arrayOfNulls(size)
    }
}
