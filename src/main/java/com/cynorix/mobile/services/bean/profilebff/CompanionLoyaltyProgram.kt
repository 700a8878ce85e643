/*
 * Describes one loyalty program of a companion, mapped from JSON by Gson and sent as a Parcel. The
 * private constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.cynorix.mobile.services.bean.profilebff

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

data class CompanionLoyaltyProgram(
    @Expose val programNumber: String? = null,
    @Expose val programCode: String? = null,
    @Expose val isPrimary: Boolean = false
) : ProguardJsonMappable, Parcelable {

    private constructor(parcel: Parcel) : this(
        programNumber = parcel.readString(), programCode = parcel.readString(), isPrimary = parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(programNumber)
        out.writeString(programCode)
        // The flag is written as the int 1 or 0, and reading treats any non-zero int as true.
        out.writeInt(if (isPrimary) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CompanionLoyaltyProgram> {
        override fun createFromParcel(parcel: Parcel) = CompanionLoyaltyProgram(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CompanionLoyaltyProgram>(size)
    }
}
