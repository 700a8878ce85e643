/*
 * Holds one contact-field rule from a trip-requirements response, read by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: type, required, then allowEmpty, with each nullable Boolean stored as
 * a presence flag followed by its value.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ContactInformationRequirement(
    @Expose
    val type: String?,

    @Expose
    val required: Boolean?,

    @Expose
    val allowEmpty: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // required = false writes 1 then 0, while null writes only 0. createFromParcel reads the
        // flag first and reads a second int only when the flag is non-zero, so the null case stays
        // one int long.
        if (required == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (required) 1 else 0)
        }
        if (allowEmpty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowEmpty) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInformationRequirement> =
            object : Parcelable.Creator<ContactInformationRequirement> {
                override fun createFromParcel(parcel: Parcel): ContactInformationRequirement {
                    return ContactInformationRequirement(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ContactInformationRequirement?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
