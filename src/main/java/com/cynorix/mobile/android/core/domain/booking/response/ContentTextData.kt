package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A text of brand content.
 */
@Keep
data class ContentTextData(
    @field:Expose val text: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(text).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<ContentTextData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContentTextData {
            val loader = ContentTextData::class.java.classLoader
            return ContentTextData(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<ContentTextData?> = arrayOfNulls(size)
    }
}
