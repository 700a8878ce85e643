/*
 * Holds the optional config values found under the JSON key "getConfigValues" and parcels them
 * behind a single int that marks whether they are present.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ConciergeConfigValuesResponseData(
    @SerializedName(
        value = "getConfigValues"
    )
    @Expose
    val configValues: ConfigValues?
) : Parcelable

{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block returns Unit, never null, so the elvis branch runs only when configValues
        // is null; it then writes 0 with nothing after it.
        configValues?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?:parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConciergeConfigValuesResponseData> {
        /**
         * A flag of 0 gives null without reading any further; any other value reads a ConfigValues
         * from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): ConciergeConfigValuesResponseData = ConciergeConfigValuesResponseData(parcel.readInt().takeIf{it != 0}?.let {ConfigValues.createFromParcel(parcel)})

        override fun newArray(size: Int): Array<ConciergeConfigValuesResponseData?> {
            return arrayOfNulls(size)
        }
    }

}
