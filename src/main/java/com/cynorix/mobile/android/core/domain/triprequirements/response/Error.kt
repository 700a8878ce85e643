/*
 * Pairs an error code with its status description and round-trips both through a Parcel as two
 * nullable strings, code first.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * code is a var, so it can be reassigned after construction, and the parcelled copy carries
 * whatever value it holds when writeToParcel runs.
 */
@Keep
data class Error(
    @Expose
    var code: String?,

    @Expose
    val statusDescription: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(statusDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }
}
