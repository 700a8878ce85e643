/*
 * Request-side wrapper around a single Emails value that Gson exposes and that can pass through a
 * Parcel.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SaveEmailData(
    @Expose
    val emails: Emails
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes nothing of its own, so the parcel holds exactly Emails' format, and
        // createFromParcel reads straight through Emails.CREATOR with no header.
        parcel.let { emails.writeToParcel(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SaveEmailData> {
        override fun createFromParcel(parcel: Parcel): SaveEmailData {
            return SaveEmailData(
                (Emails.CREATOR.createFromParcel(parcel))
            )
        }

        override fun newArray(size: Int): Array<SaveEmailData?> {
            return arrayOfNulls(size)
        }
    }
}
