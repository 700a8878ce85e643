package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One Plan It marketing banner of the checkout content. The banner shown is the one whose id
 * matches the eligible form of payment response's banner state id; colours are hex strings.
 */
@Keep
data class PlanItBanner(
    @Expose val id: String?,
    @Expose val title: String,
    @Expose val body: String,
    @Expose val link: String,
    @Expose val colorBackground: String?,
    @Expose val colorBorder: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(link)
        parcel.writeString(colorBackground)
        parcel.writeString(colorBorder)
    }

    companion object CREATOR : Parcelable.Creator<PlanItBanner> {
        override fun createFromParcel(parcel: Parcel): PlanItBanner =
            PlanItBanner(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<PlanItBanner?> = arrayOfNulls(size)
    }
}
