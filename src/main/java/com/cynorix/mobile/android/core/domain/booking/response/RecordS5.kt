package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An S5 service record of a failed service.
 */
@Keep
data class RecordS5(
    @field:Expose val code: String? = null,
    @field:Expose val description: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(code, description).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<RecordS5> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RecordS5 {
            val loader = RecordS5::class.java.classLoader
            return RecordS5(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<RecordS5?> = arrayOfNulls(size)
    }
}
