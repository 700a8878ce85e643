package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Description of the upgrade certificate request of a product.
 */
@Keep
data class RequestDescription(
    @field:Expose val text: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(text).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<RequestDescription> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RequestDescription {
            val loader = RequestDescription::class.java.classLoader
            return RequestDescription(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<RequestDescription?> = arrayOfNulls(size)
    }
}
