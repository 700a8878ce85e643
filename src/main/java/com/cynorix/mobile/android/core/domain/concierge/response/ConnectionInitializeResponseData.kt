/*
 * Wraps an optional CreateConversation result for Gson parsing and Parcel transport. Its only
 * field is nullable, so the parcel holds a leading int flag, followed, when the field is present,
 * by whatever CreateConversation writes for itself.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConnectionInitializeResponseData(
    @Expose
    val createConversation: CreateConversation?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (createConversation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            createConversation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectionInitializeResponseData> {
        override fun createFromParcel(parcel: Parcel): ConnectionInitializeResponseData {
            return ConnectionInitializeResponseData(
                parcel.readInt().let { if (it == 0) null else CreateConversation.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<ConnectionInitializeResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
