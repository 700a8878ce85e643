package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Icon of a [PolicyTile] at 2x and 3x density (paths on the content server).
 */
@Keep
data class MobileImages(
    @field:Expose val mobileImagePath2X: String = "",
    @field:Expose val mobileImagePath3X: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(mobileImagePath2X, mobileImagePath3X).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<MobileImages> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MobileImages {
            val loader = MobileImages::class.java.classLoader
            return MobileImages(
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String,
            )
        }

        override fun newArray(size: Int): Array<MobileImages?> = arrayOfNulls(size)
    }
}
