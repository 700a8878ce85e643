/*
 * Holds one booking error's code, header, message and optional status, and moves it across Android
 * Parcels by writing the four strings in a fixed order. createFromParcel reads them back in that
 * same order, so the two methods must be changed together.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Error(
    @Expose val code: String,
    @Expose val errorHeader: String,
    @Expose val errorMessage: String,
    @Expose val status: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only status can be null here; the other three are non-null by their declared types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(errorHeader)
        parcel.writeString(errorMessage)
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<Error> {
        /**
         * The first three reads use !! because writeToParcel never writes null in those slots, so
         * a parcel it produced always has strings there.
         */
        override fun createFromParcel(parcel: Parcel): Error {
            return Error(
                code = parcel.readString()!!,
                errorHeader = parcel.readString()!!,
                errorMessage = parcel.readString()!!,
                status = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }

}
