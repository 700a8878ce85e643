package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Which slice of a multi-slice search is being chosen.
 */
@Keep
data class CurrentSolution(
    @field:Expose val sliceIndex: Int? = null,
    @field:Expose val solutionId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(sliceIndex, solutionId).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CurrentSolution> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CurrentSolution {
            val loader = CurrentSolution::class.java.classLoader
            return CurrentSolution(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<CurrentSolution?> = arrayOfNulls(size)
    }
}
