/*
 * Holds the detail text and status code of an email-add result, which Gson reads from JSON, taking
 * the code from the status_code key. It travels between Android components as a Parcelable made of
 * just these two strings.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AddEmail(
    @Expose
    val detail: String?,
    @Expose @SerializedName("status_code")
    val statusCode: String?
) : Parcelable {

    /**
     * The Creator reads detail first and statusCode second, so this write order and that read
     * order must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detail)
        parcel.writeString(statusCode)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AddEmail> {
        override fun createFromParcel(parcel: Parcel): AddEmail {
            return AddEmail(
                detail = parcel.readString(),
                statusCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddEmail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddEmail> = Creator()
    }
}
