/*
 * Carries an error's optional code, message and target, exposed to Gson and passable through an
 * Android Parcel.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Kept through code shrinking so Gson still sees the field names.
 */
@Keep
data class InternalErrorDetails(

    @Expose
    val code: String? = null,

    @Expose
    val message: String? = null,

    @Expose
    val target: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three strings go out as code, message, target; createFromParcel must read them back in
     * this order, and null strings round-trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(code)
            writeString(message)
            writeString(target)
        }
    }

    companion object CREATOR : Parcelable.Creator<InternalErrorDetails> {

        override fun createFromParcel(incomingData: Parcel): InternalErrorDetails {
            return InternalErrorDetails(
                code = incomingData.readString(),
                message = incomingData.readString(),
                target = incomingData.readString()
            )
        }

        override fun newArray(size: Int): Array<InternalErrorDetails?> {
            return arrayOfNulls(size)
        }
    }

}
