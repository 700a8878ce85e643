package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Terms and conditions text of a brand.
 */
@Keep
data class Termsandconditions(
    @field:Expose val text: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(text).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Termsandconditions> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Termsandconditions {
            val loader = Termsandconditions::class.java.classLoader
            return Termsandconditions(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Termsandconditions?> = arrayOfNulls(size)
    }
}
