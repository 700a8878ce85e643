package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Title of the upgrade certificate request of a product.
 */
@Keep
data class RequestTitle(
    @field:Expose val text: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(text).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<RequestTitle> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RequestTitle {
            val loader = RequestTitle::class.java.classLoader
            return RequestTitle(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<RequestTitle?> = arrayOfNulls(size)
    }
}
