/*
 * Describes a rel and href link with an optional CompareExperiencesInput payload, parceled as two
 * strings, then a presence flag and, when present, the payload's own fields.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CompareExperiencesResource(
        @Expose val rel: String?,
        @Expose val href: String?,
        @Expose val payload: CompareExperiencesInput? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rel)
        parcel.writeString(href)
        // Flag 0 marks a missing payload; flag 1 is followed by the payload's string, which
        // CompareExperiencesInput.createFromParcel reads back inline.
        when (payload) {
            null -> {
                parcel.writeInt(0)
            }

            else -> {
                parcel.writeInt(1)
                payload.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompareExperiencesResource> {
        override fun createFromParcel(parcel: Parcel): CompareExperiencesResource {
            return CompareExperiencesResource(
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> CompareExperiencesInput.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CompareExperiencesResource?> {
            return arrayOfNulls(size)
        }
    }
}
