/*
 * Holds one image url. Gson fills it from either the "imgUrl" or the "url" JSON key, and writes it
 * back under "imgUrl". The parcel form is one string.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Images(
    @SerializedName(
        value = "imgUrl",
        alternate = ["url"]
    )
    @field:Expose
    val imgUrl: String?
) : Parcelable {
    /**
     * Reads back the single string that writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(imgUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images = Images(parcel)

            override fun newArray(size: Int): Array<Images?> = arrayOfNulls<Images>(size)
        }
    }
}
