package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Terms and conditions text of a flight change.
 */
@Keep
data class TermsAndConditions(
    @field:Expose val title: String? = null,
    @field:Expose val body: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(title, body).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<TermsAndConditions> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TermsAndConditions {
            val loader = TermsAndConditions::class.java.classLoader
            return TermsAndConditions(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<TermsAndConditions?> = arrayOfNulls(size)
    }
}
