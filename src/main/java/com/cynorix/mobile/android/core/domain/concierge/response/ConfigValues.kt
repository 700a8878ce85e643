/*
 * Pairs a conversation id with optional configuration data that Gson fills from the JSON key
 * "data", and carries both across a Parcel. Because configData is nullable, it is written after an
 * int presence flag, so the reader knows whether a ConfigData follows the id.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigValues(
    @Expose
    val conversationId: String,
    @SerializedName("data")
    @Expose
    val configData: ConfigData?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        // Flag 0 marks absent data, and any other value makes the reader parse a ConfigData next,
        // so the flag must come before that data.
        if (configData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            configData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigValues> {
        override fun createFromParcel(parcel: Parcel): ConfigValues {
            return ConfigValues(
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else ConfigData.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<ConfigValues?> {
            return arrayOfNulls(size)
        }
    }
}
