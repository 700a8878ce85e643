/*
 * Describes one sent message as an error flag, ids, a send state and an ordered list of
 * QueryResponse fragments, and parcels it field by field. The enum is stored by name and the
 * fragments as a count followed by each element. Reading mirrors that layout exactly.
 */
package com.cynorix.mobile.android.core.domain.assist.response

import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MessageData(
    @Expose val error: Boolean,
    @Expose val messageId: String,
    @Expose val sequenceId: Int,
    @Expose val state: SendMessageState,
    @Expose val fragments: List<QueryResponse>
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        SendMessageState.valueOf(parcel.readString()!!),
        // Entries are kept exactly as read, including nulls
        mutableListOf<QueryResponse?>().apply {
            // The count written by writeToParcel tells how many entries to read; a count of 0
            // yields an empty list.
            repeat(parcel.readInt()) {
                // readParcelable uses the class name stored by writeParcelable to pick the
                // concrete subtype's CREATOR.
                add(parcel.readParcelable<QueryResponse>(MessageData::class.java.classLoader))
            }
        } as List<QueryResponse>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(error) 1 else 0)
        parcel.writeString(messageId)
        parcel.writeInt(sequenceId)
        // valueOf on the read side throws IllegalArgumentException for any name that is not a
        // current SendMessageState constant.
        parcel.writeString(state.name)
        parcel.writeInt(fragments.size)
        fragments.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MessageData> {
        override fun createFromParcel(parcel: Parcel): MessageData {
            return MessageData(parcel)
        }

        override fun newArray(size: Int): Array<MessageData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageData> = Creator()
    }
}
