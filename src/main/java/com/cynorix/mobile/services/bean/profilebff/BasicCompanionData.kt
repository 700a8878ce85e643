package com.cynorix.mobile.services.bean.profilebff

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName
import com.google.gson.annotations.Expose

data class BasicCompanionData(@Expose val name: EdocPersonName? = null) : ProguardJsonMappable, Parcelable {

    /**
     * Reads back what writeToParcel writes; the class loader lets the stored class name resolve to
     * EdocPersonName, and a null name comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readParcelable(BasicCompanionData::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(name, flags)
    }

    companion object CREATOR : Parcelable.Creator<BasicCompanionData> {
        override fun createFromParcel(parcel: Parcel) = BasicCompanionData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BasicCompanionData>(size)
    }
}
