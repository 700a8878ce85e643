/*
 * Holds one string that Gson reads from the compareInputObjJson key, and parcels it as a single
 * string so it can pass between Android components.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CompareExperiencesInput(
    @Expose @SerializedName("compareInputObjJson") val compareExperiencesInput: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compareExperiencesInput)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompareExperiencesInput> {
        override fun createFromParcel(parcel: Parcel): CompareExperiencesInput {
            // readString returns a nullable type, so !! asserts the non-null value that was
            // written; a null read throws NullPointerException.
            return CompareExperiencesInput(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CompareExperiencesInput?> {
            return arrayOfNulls(size)
        }
    }
}
