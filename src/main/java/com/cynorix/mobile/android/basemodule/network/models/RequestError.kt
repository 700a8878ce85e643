package com.cynorix.mobile.android.basemodule.network.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The error object of an ErrorResponse body: its code, message and header (title). */
@Keep
data class RequestError(
    @Expose
    val code: String? = null,
    @Expose
    val errorMessage: String? = null,
    @Expose
    val errorHeader: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(errorMessage)
        parcel.writeString(errorHeader)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestError> {
        override fun createFromParcel(parcel: Parcel): RequestError =
            RequestError(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<RequestError?> = arrayOfNulls(size)
    }
}
