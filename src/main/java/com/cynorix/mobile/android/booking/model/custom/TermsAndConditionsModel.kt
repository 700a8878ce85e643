/*
 * Holds a terms title and body, which are either built from a TermsAndConditions response or
 * restored from a Parcel.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.TermsAndConditions

class TermsAndConditionsModel(
        val termsTitle: String, val termsBody: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(termsTitle)
        dest.writeString(termsBody)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TermsAndConditionsModel> {
        override fun createFromParcel(parcel: Parcel): TermsAndConditionsModel {
            return TermsAndConditionsModel(parcel)
        }

        override fun newArray(size: Int): Array<TermsAndConditionsModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order that writeToParcel writes. The non-null assertions hold for parcels
     * this class wrote, since both fields are non-null when written.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * A null response, or a missing title or body, becomes an empty string, so both fields are
     * never null.
     */
    constructor(termsAndConditions: TermsAndConditions?) : this(termsAndConditions?.title ?: "",
                                                                termsAndConditions?.body ?: "")
}
