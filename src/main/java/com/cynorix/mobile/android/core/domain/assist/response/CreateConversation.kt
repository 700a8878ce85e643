/*
 * Holds a conversation id and its start time as strings and parcels them so they can travel
 * between Android components. The write order in writeToParcel must match the read order in the
 * private constructor.
 */
package com.cynorix.mobile.android.core.domain.assist.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CreateConversation(
    @Expose val conversationId: String,
    @Expose val conversationStartTime: String
) : Parcelable {
    /**
     * Both strings are read back in written order; if either was written as null, the !! throws.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(conversationStartTime)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CreateConversation> {
        override fun createFromParcel(parcel: Parcel): CreateConversation {
            return CreateConversation(parcel)
        }

        override fun newArray(size: Int): Array<CreateConversation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateConversation> = Creator()
    }
}
