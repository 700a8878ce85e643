/*
 * Wraps the saved-email payload and an optional list of email errors for a Parcel. writeToParcel
 * puts data first, then a presence flag, then the error count and each error. The Creator reads in
 * exactly that order, delegating to the CREATOR of SaveEmailData and EmailError, so any change on
 * one side must be mirrored on the other.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
class AddEmailResponse(
    @Expose
    val data: SaveEmailData,
    @Expose
    val errors: List<EmailError>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // Two errors are written as 1, 2, error, error. An empty list is written as 1 then 0, so
        // it is read back as an empty list rather than null.
        if (errors == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AddEmailResponse> {
        override fun createFromParcel(parcel: Parcel): AddEmailResponse {
            val data = SaveEmailData.CREATOR.createFromParcel(parcel)
            // A leading 0 marks a null error list, otherwise the size and the items follow
            val errors = if (parcel.readInt() == 0) null else mutableListOf<EmailError>().apply {
                repeat(parcel.readInt()) {
                    add(EmailError.CREATOR.createFromParcel(parcel))
                }
            }
            return AddEmailResponse(data, errors)
        }

        override fun newArray(size: Int): Array<AddEmailResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddEmailResponse> = Creator()
    }
}
