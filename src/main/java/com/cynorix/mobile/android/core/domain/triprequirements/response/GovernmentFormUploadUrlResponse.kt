/*
 * Holds an upload URL and the ociClientId returned with it, parcelled as two nullable strings in
 * that order.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class GovernmentFormUploadUrlResponse(
    @field:Expose
    val url: String?,

    @field:Expose
    val ociClientId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(ociClientId)
    }

    /**
     * Naming the companion object CREATOR makes Kotlin expose it as the static CREATOR field that
     * Android looks up when rebuilding this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GovernmentFormUploadUrlResponse> {
        override fun createFromParcel(parcel: Parcel) = GovernmentFormUploadUrlResponse(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<GovernmentFormUploadUrlResponse>(size)
    }
}
