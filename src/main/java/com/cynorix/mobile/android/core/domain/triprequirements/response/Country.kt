/*
 * Carries a country's code, name and ISO alpha-3 and alpha-2 codes from a trip-requirements
 * response, and flattens them into a Parcel as four nullable strings.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Country(
    @Expose
    val code: String?,

    @Expose
    val name: String? = null,

    @Expose
    val isoAlpha3Code: String? = null,

    @Expose
    val isoAlpha2Code: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in declaration order, and createFromParcel reads them back in
     * that same order. Reordering or adding a field on only one of the two sides shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(isoAlpha3Code)
        parcel.writeString(isoAlpha2Code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }
}
