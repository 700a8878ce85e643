/*
 * Wraps a single Email for a delete-email result and parcels it by delegation. writeToParcel hands
 * the parcel to the Email, and the Creator rebuilds it through Email.CREATOR.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class DeletedEmailData(
    @Expose
    val email: Email
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so the Email's own read must consume exactly what its write
        // produced.
        email.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeletedEmailData> {
        override fun createFromParcel(parcel: Parcel): DeletedEmailData {
            return DeletedEmailData(
                email = Email.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeletedEmailData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeletedEmailData> = Creator()
    }
}
