/*
 * Holds an optional unit and count and parcels them as a string followed by a flagged integer,
 * which the CREATOR reads back in that order.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName alternates let Gson fill unit from either unit or unitOfMeasure, and
 * unitCount from unitCount or unitOfMeasureCnt, while serialization writes the primary names.
 */
@Keep
data class Distance(
    @SerializedName(
        value = "unit",
        alternate = ["unitOfMeasure"]
    ) @Expose val unit: String?,
    @SerializedName(
        value = "unitCount",
        alternate = ["unitOfMeasureCnt"]
    ) @Expose val unitCount: Int?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        // A null unitCount is written as a lone 0; otherwise 1 comes first and then the count, so
        // a count of 3 becomes 1, 3.
        if (unitCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unitCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Distance> = object : Parcelable.Creator<Distance> {
            override fun createFromParcel(parcel: Parcel): Distance {
                return Distance(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(i: Int): Array<Distance?> {
                return arrayOfNulls(i)
            }
        }
    }
}
