/*
 * Holds a companion's optional name as a Gson-mapped model that can also be sent in a Parcel.
 * writeToParcel and the private constructor must agree on field order, and CREATOR hands each
 * parcel to that constructor.
 */
package com.cynorix.mobile.services.bean.profilebff

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName
import com.google.gson.annotations.Expose

data class BasicCompanionData(@Expose val name: EdocPersonName? = null) : ProguardJsonMappable, Parcelable {

    /**
     * Reads back what writeToParcel writes: the first name, then the last name; a null first name
     * stands for a null name.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()?.let { firstName -> EdocPersonName(firstName, parcel.readString().orEmpty()) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name?.firstName)
        // The last name is written only when a name is present, matching the constructor, which
        // reads a second string only after a non-null first name.
        if (name != null) {
            out.writeString(name.lastName)
        }
    }

    companion object CREATOR : Parcelable.Creator<BasicCompanionData> {
        override fun createFromParcel(parcel: Parcel) = BasicCompanionData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BasicCompanionData>(size)
    }
}
