/*
 * Groups the terms-and-conditions and personalization content of a flight change response, with
 * the JSON key peContent mapped to personalizationEngineContent. Each part is optional and crosses
 * a Parcel as an int flag, 0 for null or 1 for present, followed by the part's own body only when
 * present.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Contents(
    @Expose
    val termsAndConditions: TermsAndConditions?,
    @Expose
    @SerializedName("peContent")
    val personalizationEngineContent: PersonalizationEngineContent?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (termsAndConditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            termsAndConditions.writeToParcel(parcel, flags)
        }
        if (personalizationEngineContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            personalizationEngineContent.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contents> {
        override fun createFromParcel(parcel: Parcel): Contents {
            // Reads mirror the writes: the terms flag and body come first, then the
            // personalization flag and body, so reordering either side corrupts every later field.
            return Contents(
                if (parcel.readInt() == 0) null else TermsAndConditions.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PersonalizationEngineContent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Contents?> {
            return arrayOfNulls(size)
        }
    }
}
