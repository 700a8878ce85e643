/*
 * Carries an optional conversation and optional error text, and parcels them as a presence flag,
 * then the conversation's own fields when present, then the error string, which CREATOR reads back
 * in that same order.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CreateConversation(@Expose val conversation: Conversation?, @Expose val error: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 marker before the nullable conversation tells the reader whether nested fields
        // follow, so it knows where the error string begins.
        if (conversation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            conversation.writeToParcel(parcel, flags)
        }

        parcel.writeString(error)
    }

    companion object CREATOR : Parcelable.Creator<CreateConversation> {
        override fun createFromParcel(source: Parcel): CreateConversation {
            return CreateConversation(
                conversation = if (source.readInt() == 0) {
                    null
                } else {
                    Conversation.CREATOR.createFromParcel(source)
                },
                error = source.readString()
            )
        }

        override fun newArray(size: Int): Array<CreateConversation?> {
            return arrayOfNulls(size)
        }

    }
}
