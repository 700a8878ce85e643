package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A detail entry of an error: its code and message and, for a request still being processed,
 * the seconds to wait before asking again.
 */
@Keep
data class AdditionalInfo(
    @field:Expose val code: String? = null,
    @field:Expose val message: String? = null,
    @field:Expose val callbackInSecs: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(code, message, callbackInSecs).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AdditionalInfo {
            val loader = AdditionalInfo::class.java.classLoader
            return AdditionalInfo(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Int?,
            )
        }

        override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
    }
}
