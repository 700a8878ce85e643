/*
 * Describes one product property row (icon, footer, text, markup flag and default display) as Gson
 * reads it from JSON and as it travels in a Parcel inside Productmodal lists. Every constructor
 * parameter has a default, so code can build an instance while setting only some fields.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Properties(
    @Expose
    @SerializedName(value = "icons", alternate = ["productIcon"])
    val icons: String? = null,
    @Expose
    val footer: String? = null,
    @Expose
    val text: String? = null,
    @Expose
    val hasMarkup: Boolean? = false,
    @Expose
    val displayDefault: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(icons)
        parcel.writeString(footer)
        parcel.writeString(text)
        // The nullable Boolean is written as a presence flag, then 1 or 0. True writes 1, 1, false
        // writes 1, 0, and null writes just 0.
        if (hasMarkup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMarkup) 1 else 0)
        }
        parcel.writeString(displayDefault)
    }

    companion object CREATOR : Parcelable.Creator<Properties> {
        override fun createFromParcel(parcel: Parcel): Properties {
            return Properties(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }
}
