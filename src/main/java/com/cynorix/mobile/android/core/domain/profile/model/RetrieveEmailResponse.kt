/*
 * Pairs a lookup's email data with optional email errors and parcels both manually. The data block
 * goes first in RetrieveEmailData's own format, followed by a presence flag for the errors, and
 * the reader restores them in that order.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.util.ArrayList

@Keep
data class RetrieveEmailResponse(
    @Expose
    val data: RetrieveEmailData,
    @Expose
    val errors: List<EmailError>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            data.writeToParcel(it, flags)
            // The 1/0 marker keeps a null list apart from an empty one: null writes only 0, while
            // an empty list writes 1 and then size 0, so both come back unchanged.
            if (errors != null) {
                it.writeInt(1)
                it.writeInt(errors.size)
                errors.forEach { error -> error.writeToParcel(it, flags) }
            } else {
                it.writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RetrieveEmailResponse> {
        override fun createFromParcel(parcel: Parcel): RetrieveEmailResponse {
            val data = RetrieveEmailData.CREATOR.createFromParcel(parcel)
            val hasErrors = parcel.readInt() != 0
            // Any nonzero flag means a count and that many EmailError records follow; otherwise
            // errors stays null.
            val errors: ArrayList<EmailError>? = if (hasErrors) {
                val size = parcel.readInt()
                ArrayList<EmailError>(size).also { list ->
                    repeat(size) { list.add(EmailError.CREATOR.createFromParcel(parcel)) }
                }
            } else {
                null
            }
            return RetrieveEmailResponse(data, errors)
        }

        override fun newArray(size: Int): Array<RetrieveEmailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
