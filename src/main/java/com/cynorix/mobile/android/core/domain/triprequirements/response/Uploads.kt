/*
 * Carries one optional upload file name from a trip-requirements response and lets it pass through
 * an Android Parcel.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Uploads(
    @Expose
    val fileName: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds only this one string, which may be null. createFromParcel reads it back
        // from the same position, so both sides must change together if a field is added.
        parcel.writeString(this.fileName)
    }

    class Creator : Parcelable.Creator<Uploads> {
        override fun createFromParcel(parcel: Parcel): Uploads {
            return Uploads(parcel.readString())
        }

        override fun newArray(size: Int): Array<Uploads?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Uploads> = Creator()
    }
}
