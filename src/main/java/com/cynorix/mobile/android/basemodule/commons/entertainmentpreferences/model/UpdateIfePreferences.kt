/*
 * Parcelable model holding a detail string and a status code, exposed to Gson through @Expose and
 * parcelled by hand: writeToParcel writes both strings, and CREATOR reads them back in the same
 * order.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpdateIfePreferences(
    @Expose val detail: String,
    @Expose val status_code: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detail)
        parcel.writeString(status_code)
    }

    companion object CREATOR : Parcelable.Creator<UpdateIfePreferences> {
        override fun createFromParcel(parcel: Parcel): UpdateIfePreferences {
            // Reads must follow the write order, detail then status_code; the !! throws if either
            // string comes back null.
            return UpdateIfePreferences(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpdateIfePreferences?> {
            return arrayOfNulls(size)
        }
    }
}
