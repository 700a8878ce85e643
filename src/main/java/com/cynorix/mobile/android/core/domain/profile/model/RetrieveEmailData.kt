/*
 * Holds the email entries returned by an email lookup and parcels them by hand, handing each entry
 * to EmailModel's own parceling.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.google.gson.annotations.Expose
import java.util.ArrayList

@Keep
data class RetrieveEmailData(
    @Expose
    val emails: List<EmailModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many EmailModel records follow, and
        // the reader must consume them in this same order.
        parcel.writeInt(emails.size)
        emails.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<RetrieveEmailData> {
        override fun createFromParcel(parcel: Parcel): RetrieveEmailData {
            val size = parcel.readInt()
            val list = ArrayList<EmailModel>(size)
            // Reads exactly size entries, for example two consecutive EmailModel records when size
            // is 2.
            repeat(size) { list.add(EmailModel.CREATOR.createFromParcel(parcel)) }
            return RetrieveEmailData(list)
        }

        override fun newArray(size: Int): Array<RetrieveEmailData?> {
            return arrayOfNulls(size)
        }
    }
}
