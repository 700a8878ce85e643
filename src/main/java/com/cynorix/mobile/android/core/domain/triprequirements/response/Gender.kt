/*
 * Pairs a gender code with its name from a trip-requirements response and parcels them as two
 * nullable strings.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Gender(
    @Expose
    val code: String?,

    @Expose
    val name: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes code before name, matching the two readString calls in createFromParcel. A null field
     * is passed through by writeString and comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gender> = object : Parcelable.Creator<Gender> {
            override fun createFromParcel(parcel: Parcel): Gender {
                return Gender(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Gender?> {
                return arrayOfNulls(size)
            }
        }
    }
}
