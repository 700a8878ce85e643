/*
 * Holds one configuration key with its list of string values, readable from JSON through Gson and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must keep the same
 * field order: key first, then the list.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConfigOptions(
    @Expose
    val key: String,
    @Expose
    val values: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigOptions> {
        override fun createFromParcel(parcel: Parcel): ConfigOptions {
            // Reads the fields in the order they were written; each !! throws if the parcel held
            // null for that field.
            return ConfigOptions(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ConfigOptions?> {
            return arrayOfNulls(size)
        }
    }
}
