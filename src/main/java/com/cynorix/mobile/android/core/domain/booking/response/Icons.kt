/*
 * Wraps a single nullable icon id for Gson and Parcelable, writing and reading it as one string.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Icons(
    @Expose
    var iconId: String?
) : Parcelable {
    /**
     * iconId is a var, so it can change after creation, and equals and hashCode change with it.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(iconId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Icons> {
            override fun createFromParcel(parcel: Parcel): Icons = Icons(parcel)

            override fun newArray(size: Int): Array<Icons?> = arrayOfNulls<Icons>(size)
        }
    }
}
