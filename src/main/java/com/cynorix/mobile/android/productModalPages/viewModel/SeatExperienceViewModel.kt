package com.cynorix.mobile.android.productModalPages.viewModel

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.response.Icon
import com.google.gson.annotations.Expose

/**
 * A brand's seat experience in the product modal: its image, header, bullet texts and icons.
 * Read from a parcel in the order ProductExperienceMapping writes it.
 */
class SeatExperienceViewModel(
    @Expose val imageUrl: String?,
    @Expose val header: String?,
    @Expose val bullets: List<String>?,
    @Expose val icons: List<Icon>?,
) : Parcelable {

    /** One bullet row per text. */
    val bulletViewModelList: List<BulletViewModel>
        get() = bullets.orEmpty().map { BulletViewModel(it) }

    /** True when there is anything to show. */
    fun hasContent(): Boolean = !header.isNullOrEmpty() || !bullets.isNullOrEmpty() || !imageUrl.isNullOrEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(header)
        parcel.writeStringList(bullets)
        parcel.writeTypedList(icons)
    }

    companion object CREATOR : Parcelable.Creator<SeatExperienceViewModel> {
        override fun createFromParcel(parcel: Parcel): SeatExperienceViewModel =
            SeatExperienceViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createTypedArrayList(Icon.CREATOR),
            )

        override fun newArray(size: Int): Array<SeatExperienceViewModel?> = arrayOfNulls(size)
    }
}
